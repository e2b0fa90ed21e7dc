/*
 * Prepares a raw camera bitmap in two steps: OrientationProcessor orients it according to the
 * optional CameraOrientation, and ImageResolutionProcessor then processes the oriented bitmap. The
 * returned CameraFrameResult is a new object that pairs the processed image with the orientation
 * reported by the orientation step.
 */
package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.internal.ImageResolutionProcessor;
import com.microblink.internal.OrientationProcessor;
import com.microblink.internal.Sdk;

public class FrameProcessor {

    private final ImageResolutionProcessor imageResolutionProcessor;
    private final OrientationProcessor orientationProcessor;

    /**
     * Builds its own processors from sdk; the second constructor takes prepared ones instead.
     */
    public FrameProcessor(Sdk sdk) {
        this.imageResolutionProcessor = new ImageResolutionProcessor(sdk);
        this.orientationProcessor = new OrientationProcessor();
    }

    public FrameProcessor(ImageResolutionProcessor imageResolutionProcessor, OrientationProcessor orientationProcessor) {
        this.imageResolutionProcessor = imageResolutionProcessor;
        this.orientationProcessor = orientationProcessor;
    }

    public CameraFrameResult processFrame(Bitmap bitmap,
                                          @Nullable CameraOrientation orientation) {
        final CameraFrameResult orientedResult = orientationProcessor.orientBitmap(bitmap, orientation);
        final Bitmap image = imageResolutionProcessor.processImage(orientedResult.bitmap());
        return new CameraFrameResult(image, orientedResult.orientation());
    }
}
