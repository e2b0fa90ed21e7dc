/*
 * Describes the device for licence checks. Camera autofocus and flash support and the screen size
 * in pixels are read once from the given Context when the object is built. Model, device name,
 * manufacturer, release and API level come from Build on each call.
 */
package com.microblink.internal.services.license;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device as a licence check describes it.
 */
public final class DeviceInformation {

    private final boolean autofocusSupported;
    private final boolean cameraHasFlash;
    private final int screenWidth;
    private final int screenHeight;

    public DeviceInformation(Context context) {
        PackageManager packageManager = context.getPackageManager();
        autofocusSupported = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        cameraHasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // The sizes are copied into final fields here, so a later rotation or resize does not
        // change what getScreenWidth and getScreenHeight return.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isAutofocusSupported() {
        return autofocusSupported;
    }

    public boolean isCameraHasFlash() {
        return cameraHasFlash;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
