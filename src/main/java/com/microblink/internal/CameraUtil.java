package com.microblink.internal;

import com.microblink.CameraOrientation;
import com.microblink.camera.hardware.camera.CameraDataFormat;
import com.microblink.camera.hardware.camera.frame.ICameraFrame;
import com.microblink.camera.hardware.orientation.Orientation;

/**
 * Sizes and orientations of camera frames.
 */
public final class CameraUtil {

    private CameraUtil() {
    }

    public static Rectangle calculateSizeOfFrame(ICameraFrame frame) {
        return new Rectangle(0f, 0f, frame.getWidth(), frame.getHeight());
    }

    /**
     * The region, given as fractions of the frame, in the frame's pixels. YUV frames keep two by
     * two pixel blocks whole (their colour is shared), so the region starts and ends on even
     * pixels.
     */
    public static Rectangle calculateAbsoluteRegionOfInterest(Rectangle size, Rectangle relative, boolean yuv) {
        int x = Math.round(relative.getX() * size.getWidth());
        int y = Math.round(relative.getY() * size.getHeight());
        int width = Math.round(relative.getWidth() * size.getWidth());
        int height = Math.round(relative.getHeight() * size.getHeight());
        if (yuv) {
            x &= ~1;
            y &= ~1;
            width &= ~1;
            height &= ~1;
        }
        return new Rectangle(x, y, Math.max(width, 1), Math.max(height, 1));
    }

    public static boolean isYuvFrame(ICameraFrame frame) {
        return frame.getFormat() == CameraDataFormat.NV21 || frame.getFormat() == CameraDataFormat.MULTI_PLANAR_YUV_420_888;
    }

    public static CameraOrientation orientation(Orientation orientation) {
        switch (orientation) {
            case ORIENTATION_LANDSCAPE_LEFT:
                return CameraOrientation.ORIENTATION_LANDSCAPE_LEFT;
            case ORIENTATION_LANDSCAPE_RIGHT:
                return CameraOrientation.ORIENTATION_LANDSCAPE_RIGHT;
            case ORIENTATION_PORTRAIT_UPSIDE:
                return CameraOrientation.ORIENTATION_PORTRAIT_UPSIDE;
            default:
                return CameraOrientation.ORIENTATION_PORTRAIT;
        }
    }
}
