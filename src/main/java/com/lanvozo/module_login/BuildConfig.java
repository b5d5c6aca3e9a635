package com.lanvozo.module_login;

/**
 * These are compile-time constants, so code that reads them inlines the values and must be
 * recompiled after any edit.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lanvozo.module_login";
  @Deprecated
  public static final String APPLICATION_ID_DEPRECATED = "com.lanvozo.module_login";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.3.4";
}
