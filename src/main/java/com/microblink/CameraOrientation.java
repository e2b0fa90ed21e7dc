package com.microblink;

/**
 * How a camera frame is turned, relative to the device held upright.
 */
public enum CameraOrientation {
    ORIENTATION_PORTRAIT(0),
    ORIENTATION_LANDSCAPE_LEFT(90),
    ORIENTATION_PORTRAIT_UPSIDE(180),
    ORIENTATION_LANDSCAPE_RIGHT(270);

    private final int degrees;

    CameraOrientation(int degrees) {
        this.degrees = degrees;
    }

    public int degrees() {
        return degrees;
    }
}
