/*
 * Frame layout that takes an activity's window content as its only child and puts itself in that
 * content's place under the decor view.
 */
package cn.com.elrotor.mobile.base.activity.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回页面的根布局：包住窗口的内容
 */
public class SwipeBackLayout extends FrameLayout {

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /**
     * 把页面窗口的内容移入本布局
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A view can have only one parent, so the child is removed from the decor before it is
        // added here.
        decor.removeView(decorChild);
        addView(decorChild);
        decor.addView(this);
    }
}
