package com.jalrolio.tabschords;

public final class BuildConfig {
  /** Returns true if this is a debug build of the application; false otherwise. */
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jalrolio.tabschords";

  public static final String BUILD_TYPE = "release";
  
  public static final int VERSION_CODE = 37;

  public static final String VERSION_NAME = "7.2";
}
