/*
 * Shows dialog_witness_delete and wires its two buttons at construction, so the dialog is ready as
 * soon as it is built.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import cn.com.elrotor.mobile.xhnmedia.R

/**
 * Asks before one of the user's videos is removed; the callback hears the confirm, cancel closes.
 */
class WitnessDeleteDialog(context: Context, callback: WitnessDeleteDialogCallback) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_witness_delete)
        // Confirm does not dismiss the dialog; closing it is left to the callback or the caller.
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { callback.onConfirm() }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
