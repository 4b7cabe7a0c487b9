package cn.com.elrotor.mobile.network.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of the API.
 */
public class Base64Util {

    /**
     * The UTF-8 text that the Base64 text holds ("" for none).
     */
    public static String decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
