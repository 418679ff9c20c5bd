package com.sollalix.buy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "C05_WanDouJia";
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "";
  public static final String APPLICATION_ID = "com.sollalix.buy";
  public static final String BUILD_TYPE = "release";
}
