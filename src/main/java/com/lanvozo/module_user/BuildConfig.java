package com.lanvozo.module_user;

/**
 * Same value as APPLICATION_ID; fixed at build time for the user module release.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvozo.module_user";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.lanvozo.module_user";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.3.4";
}
