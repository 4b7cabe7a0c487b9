/*
 * Two static checks of the server environment; both return true and read no state or input.
 */
package cn.com.elrotor.mobile.network.environment;

/**
 * Which server environment the app talks to. This build has one: the release (production)
 * servers.
 */
public class EnvironmentActivity {
    public static boolean isReleaseEnvironment() {
        return true;
    }

    public static boolean isProductionEnvironment() {
        return true;
    }
}
