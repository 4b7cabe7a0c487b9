/*
 * Stand-in for an unidentified SDK (package com.e.a.a, obfuscated; its real class names are not
 * known): the start-up with the app's ids, keys and host that the older version's Application
 * makes. The ids and keys are not in this source and nothing is started.
 */
package com.e.a.a;

public class AppSdk {

    public static void init(String appId, String appKey, String appSecret, String channel, String version,
                            String host, String path) {
    }

    public static void init(String appId, String appKey, String appSecret, String channel, String host) {
    }
}
