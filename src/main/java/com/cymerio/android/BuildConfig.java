package com.cymerio.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cymerio.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final String GIT_SHA = "e1b4a4111b";
  public static final String BUILD_USER = "jane.doe";
  public static final int VERSION_CODE = 241;
  public static final String VERSION_NAME = "7.8.1";
  // Fields from build type: release
  public static final String API_BASE_URL = "https://a.shop.example/mobile/59";
  public static final String APPLE_CLIENT_ID = "APPLE_CLIENT_ID_PLACEHOLDER";
  public static final String APPLE_REDIRECT_URL = "https://www.shop.example/customer/social-confirm-login/3?path=mobile";
  public static final String HEADER_AUTHORIZATION_PASSWORD = "";
  public static final String HEADER_AUTHORIZATION_USERNAME = "";
  public static final String SUGGEST_BASE_URL = "https://a.shop.example";
  public static final String MOJITO_BASE_URL = "https://a.shop.example/ext/mojito/api/v1";
  public static final String WAR_BASE_URL = "https://a.shop.example/ext/war/3";
}
