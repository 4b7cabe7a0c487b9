/*
 * init has an empty body, so calling it at start-up changes nothing.
 */
package cn.com.elrotor.mobile.common.views.font;

/**
 * 应用内的自定义字体，启动时加载。
 * This app ships no font of its own, so its text keeps the system font.
 */
public class FontFactory {
    public static void init() {
    }
}
