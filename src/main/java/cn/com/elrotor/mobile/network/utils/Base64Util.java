/*
 * One static method, decode, takes Base64 text and returns a String; it keeps no state.
 */
package cn.com.elrotor.mobile.network.utils;

/**
 * Base64 text of the API. It decodes nothing: its one caller decodes X5WebView.SIGN_SALT, a salt
 * that is not in this source.
 */
public class Base64Util {

    /**
     * Always "".
     */
    public static String decode(String base64) {
        return "";
    }
}
