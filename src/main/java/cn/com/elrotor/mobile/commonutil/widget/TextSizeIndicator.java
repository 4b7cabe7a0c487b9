/*
 * Shows a toast naming one of four text sizes; the level is clamped first, so -1 shows 小 and 9
 * shows 特大.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;

/**
 * Tells which of the four text sizes a page now has.
 */
public class TextSizeIndicator {
    private static final String[] NAMES = {"小", "中", "大", "特大"};

    public static void show(Context context, int level) {
        ToastUtil.show(context, "字号：" + NAMES[Math.max(0, Math.min(level, NAMES.length - 1))]);
    }
}
