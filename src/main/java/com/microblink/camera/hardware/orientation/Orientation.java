package com.microblink.camera.hardware.orientation;

/**
 * The orientation of the device (and the camera preview), with the value native frames take.
 */
public enum Orientation {
    ORIENTATION_PORTRAIT(1),
    ORIENTATION_PORTRAIT_UPSIDE(2),
    ORIENTATION_LANDSCAPE_RIGHT(3),
    ORIENTATION_LANDSCAPE_LEFT(4),
    /** Lying flat: the device can't tell. */
    ORIENTATION_UNKNOWN(0);

    private final int value;

    Orientation(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
