/*
 * Build constants for the library module: a release build with debug off, version code 100 named
 * "1.0", plus app ids, keys and secrets for QQ, sharing, push and WeChat and the share server's
 * address.
 */
package com.norvavan.hoursekeeper.library;

/**
 * Static final primitives and strings here are compile-time constants that Java inlines into
 * callers, so changing one needs every user recompiled.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.norvavan.hoursekeeper.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
  public static final String SHARE_APP_ID = "YOUR_SHARE_APP_ID";
  public static final String SHARE_SERVER_URL = "http://sns.whalecloud.com";
  public static final String PUSH_APP_SECRET = "YOUR_PUSH_APP_SECRET";
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
