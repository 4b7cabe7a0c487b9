/*
 * isNumeric passes text made only of ASCII digits, at least one: "42" passes, while "", "-4",
 * "4.2" and null fail.
 */
package cn.com.elrotor.mobile.common.utils;

/**
 * Number helpers.
 */
public class MathUtil {
    /**
     * Whether the text is a whole number of digits.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
