/*
 * Holds one helper that detaches a view from whatever ViewGroup it sits in, and does nothing when
 * the view has no parent.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.util

import android.view.View
import android.view.ViewGroup

object WitnessUtils {
    /** Takes the view out of the layout that holds it, if any. */
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
