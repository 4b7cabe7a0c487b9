package cn.com.elrotor.mobile.common.views.font;

import android.graphics.Typeface;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * 应用内的自定义字体，启动时加载一次。
 */
public class FontFactory {
    /**
     * 方正标雅宋，放在 assets 中；没有这个文件时用系统默认字体。
     */
    private static final String FZBYS_FONT_PATH = "fonts/FZBYSJW.TTF";
    private static Typeface fzbysTypeface = Typeface.DEFAULT;

    public static void init() {
        try {
            fzbysTypeface = Typeface.createFromAsset(BaseApplication.INSTANCE.getAssets(), FZBYS_FONT_PATH);
        } catch (RuntimeException e) {
            fzbysTypeface = Typeface.DEFAULT;
        }
    }

    public static Typeface getFZBYSTypeface() {
        return fzbysTypeface;
    }
}
