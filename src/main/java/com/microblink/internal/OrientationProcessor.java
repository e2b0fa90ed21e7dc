/*
 * Rotates a bitmap to a camera orientation and returns the rotated bitmap together with the
 * orientation used; when no orientation is given it is inferred from the bitmap's shape.
 */
package com.microblink.internal;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.CameraFrameResult;
import com.microblink.CameraOrientation;

public final class OrientationProcessor {

    private CameraOrientation determineOrientation(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Taller than wide means portrait, and square or wider means landscape left: 1080x1920 is
        // portrait, while 1920x1080 and 1000x1000 are landscape left.
        if (height > width) {
            return CameraOrientation.ORIENTATION_PORTRAIT;
        } else {
            return CameraOrientation.ORIENTATION_LANDSCAPE_LEFT;
        }
    }

    public CameraFrameResult orientBitmap(Bitmap input, @Nullable CameraOrientation cameraOrientation) {

        CameraOrientation selectedOrientation = cameraOrientation != null ? cameraOrientation : determineOrientation(input);

        Bitmap output = BitmapUtils.orientate(input, selectedOrientation, 0);

        return new CameraFrameResult(output, selectedOrientation);
    }

}
