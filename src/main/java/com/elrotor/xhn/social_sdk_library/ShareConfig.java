package com.elrotor.xhn.social_sdk_library;

/**
 * Share settings set at start.
 */
public class ShareConfig {
    /**
     * The app's download page, put into shared posters and links.
     */
    public static String downloadUrl;
}
