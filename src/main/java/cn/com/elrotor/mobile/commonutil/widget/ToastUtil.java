/*
 * Static short toasts built on the application context, so the toast holds no reference to the
 * calling screen. A null context shows nothing.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Short toasts of the older version's screens.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same toast as show; both names lead to one path.
     */
    public static void showToast(Context context, String text) {
        show(context, text);
    }

    /**
     * A toast that shows only the given picture, in the middle of the screen.
     */
    public static void showIcon(Context context, int iconRes) {
        if (context == null) {
            return;
        }
        // The picture view takes the caller's context, but the toast itself uses the application
        // context.
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(icon);
        // CENTER with zero offsets puts the picture in the middle of the screen instead of the
        // default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
