/*
 * Reads and empties the clipboard through the system ClipboardManager. clearClipboardIfNeeded asks
 * getClipboardText first, so it only replaces a clip that holds text.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The clipboard, where a shared invitation code arrives.
 */
public class AppResources {

    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // No clipboard service, no clip, an empty clip or a first item without text all give the
        // empty string, so callers never get null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * Empties the clipboard once its code was read, so the code is not offered again.
     */
    public static void clearClipboardIfNeeded(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && !getClipboardText(context).isEmpty()) {
            // An empty plain-text clip takes its place, so a later getClipboardText returns the
            // empty string and the code is not read twice.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
