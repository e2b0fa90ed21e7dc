package com.microblink.camera.hardware.camera;

/**
 * What the camera view asks of the camera before it opens it.
 */
public final class CameraSettings {

    private boolean preferCamera1ForSamsungDevices = true;

    private int minAllowedVideoResolution;

    public void setPreferCamera1ForSamsungDevices(boolean prefer) {
        this.preferCamera1ForSamsungDevices = prefer;
    }

    public boolean preferCamera1ForSamsungDevices() {
        return preferCamera1ForSamsungDevices;
    }

    /**
     * The smallest preview (width times height, in pixels) the camera may use.
     */
    public void setMinAllowedVideoResolution(int pixels) {
        this.minAllowedVideoResolution = pixels;
    }

    public int minAllowedVideoResolution() {
        return minAllowedVideoResolution;
    }
}
