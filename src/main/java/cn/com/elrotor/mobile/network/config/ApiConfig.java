/*
 * Copies NetworkConfig's submit and image-upload addresses when the class loads. getBaseParams
 * returns NetworkConfig's new map, so callers may add keys to it.
 */
package cn.com.elrotor.mobile.network.config;

import java.util.Map;

/**
 * The xiangwen form's addresses: publishing and its pictures go to the CGI API too.
 */
public class ApiConfig {
    public static final String PUBLISH_URL = NetworkConfig.SUBMIT_URL;
    public static final String IMAGE_UPLOAD_URL = NetworkConfig.UPLOAD_IMAGE_URL;

    public static Map<String, String> getBaseParams() {
        return NetworkConfig.getBaseParams();
    }
}
