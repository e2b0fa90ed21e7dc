package com.microblink;

import android.graphics.Bitmap;

/**
 * The camera resolution a captured frame comes from, by its shorter side.
 */
public enum ImageResolution {
    RESOLUTION_720,
    RESOLUTION_1080,
    RESOLUTION_UNKNOWN;

    public static ImageResolution determineImageResolution(Bitmap bitmap) {
        switch (Math.min(bitmap.getWidth(), bitmap.getHeight())) {
            case 720:
                return RESOLUTION_720;
            case 1080:
                return RESOLUTION_1080;
            default:
                return RESOLUTION_UNKNOWN;
        }
    }
}
