/*
 * Shows a single-choice list that maps four labels to the zoom values in SIZES. The constructor
 * builds the dialog once, with the stored value checked. A tap saves the chosen zoom through
 * AppPrefs, passes it to the listener and closes the dialog.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;

/**
 * Picks one of the four text sizes of the detail pages; the choice is stored and handed to the
 * listener.
 */
public class TextSizeDialog {
    /**
     * The web view's text zoom, in per cent, of each size.
     */
    private static final int[] SIZES = {85, 100, 115, 130};
    private final AlertDialog dialog;

    public interface TextSizeListener {
        void changeTextSize(int textSize);
    }

    public TextSizeDialog(final Context context, final TextSizeListener listener) {
        // The second entry, 100, is checked when the stored value matches none of SIZES.
        int checked = 1;
        for (int i = 0; i < SIZES.length; i++) {
            // Only an exact match counts, and AppPrefs.getTextSize is read once per entry: a
            // stored 115 checks index 2.
            if (SIZES[i] == AppPrefs.getTextSize(context)) {
                checked = i;
            }
        }
        dialog = new AlertDialog.Builder(context).setTitle("字号")
                .setSingleChoiceItems(new String[]{"小", "中", "大", "特大"}, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // which indexes SIZES directly, since the labels are in the same order.
                        // The value is stored before the listener is told, so a listener reading
                        // AppPrefs sees the new size.
                        AppPrefs.setTextSize(context, SIZES[which]);
                        listener.changeTextSize(SIZES[which]);
                        d.dismiss();
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
