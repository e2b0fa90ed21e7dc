package com.tornedex.btfe;

/**
 * The build's constants, as Android's build would generate them (values from the manifest).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornedex.btfe";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2025031302;
  public static final String VERSION_NAME = "4.147.0";
}
