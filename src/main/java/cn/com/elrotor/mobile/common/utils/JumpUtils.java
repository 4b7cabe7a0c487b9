package cn.com.elrotor.mobile.common.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens pages of other modules by their routes.
 */
public class JumpUtils {
    /**
     * 栏目订阅面板
     */
    public static void dingyue(Context context) {
        ARouter.getInstance().build("/xhnnews/dingyue/panel").navigation(context);
    }
}
