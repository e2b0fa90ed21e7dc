package com.microblink.camera;

public final class R {

  private R() {};

  public static final class string {

    public static int camera_app_version_code = -2130640896;
    public static int camera_app_version_name = -2130640895;

    private string() {}
  }
}
