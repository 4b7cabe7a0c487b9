/*
 * Creates services under the xhnapi folder of the configured server, or at the built-in host, and
 * builds the signed device parameters its requests carry.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The xhnapi API (comments, replies, likes, topics).
 */
public class XhnapiApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://xhnapi.xhncloud.example/";

    public static <T> T createService(Class<T> service) {
        return createService(baseUrl("xhnapi", BUILT_IN_URL), service);
    }

    /**
     * deviceid, time (seconds) and hash: the MD5 of the three, with the module name, that marks the
     * request as the app's.
     */
    public static Map<String, String> buildParams(String module) {
        HashMap<String, String> params = new HashMap<>();
        String deviceId = Tools.getDeviceId();
        // Whole seconds: 1000999 ms becomes "1000". The same string goes into both the time field
        // and the hash.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("deviceid", deviceId);
        params.put("time", time);
        // The parts are joined with no separator: module "topic", device "d1" and time "1000" hash
        // "topicd11000".
        params.put("hash", md5(module + deviceId + time));
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so %032x pads the result back to the 32 hex digits
            // of an MD5.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
