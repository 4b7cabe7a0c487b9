package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * A toast that shows a picture in the middle of the screen (a first-use hint).
 */
public class MyDlgToast {

    public static void showWithResId(Context context, int resId) {
        ImageView image = new ImageView(context);
        image.setImageResource(resId);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(image);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
