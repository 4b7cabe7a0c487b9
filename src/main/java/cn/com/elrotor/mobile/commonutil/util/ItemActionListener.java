/*
 * Receives both the tapped view and its row position, so one listener can serve every row of a
 * list.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.view.View;

/**
 * Told of a tap on a button inside a list row.
 */
public interface ItemActionListener {
    void onItemAction(View view, int position);
}
