package cn.com.elrotor.mobile.base.util;

/**
 * The signed values that web pages get with the user's data.
 */
public class SecretUtil {

    /**
     * Two MD5 steps: the digest of the first value's digest followed by the second value.
     */
    public static String startTwoStep(String first, String second) {
        return MD5Tools.getMD5Str(MD5Tools.getMD5Str(first) + second);
    }
}
