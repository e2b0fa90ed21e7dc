package com.microblink.barcode.internal;

import android.content.Context;

import androidx.annotation.Keep;

import com.microblink.camera.hardware.DeviceManager;

/**
 * Utility class for overriding some device specific configurations.
 */
@Keep
public final class DeviceConfiguration {

  /**
   * Sets up the device configuration through {@link DeviceManager} using the given name.
   *
   * @param context      application context
   * @param name         configuration name passed to the device manager
   */
  public static void setup(Context context, String name) {
    // Nothing is checked here; context and name go to DeviceManager unchanged.
    DeviceManager.setup(context, name);
  }

  /**
   * Sets up the device configuration using the default name "microblink".
   *
   * @param context      application context
   */
  public static void setup(Context context) {
    // Routes through the two-argument overload, so both entry points share one path.
    setup(context, "microblink");
  }

  /**
   * No public construction is needed.
   */
  private DeviceConfiguration() { }
}
