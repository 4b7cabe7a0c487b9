package cn.com.elrotor.mobile.common.router.versionupdate;

/**
 * A newer version of the app was found (its name and code are in SharedPreferencesTools).
 */
public class NewVersionEvent {}
