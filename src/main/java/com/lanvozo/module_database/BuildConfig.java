package com.lanvozo.module_database;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvozo.module_database";
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvozo.module_database";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.3.4";
}
