package com.eltara.superpower_mod_mcpe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltara.superpower_mod_mcpe";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.29";
  public static final int VERSION_CODE = 1029;
}
