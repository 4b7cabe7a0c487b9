package cn.com.elrotor.mobile.tc_video_sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.com.elrotor.mobile.tc_video_sdk";
  public static final String BUILD_TYPE = "release";
}
