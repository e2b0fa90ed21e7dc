/*
 * Crops a captured frame horizontally to the detected content and, for 1080p frames, normalizes
 * the crop's width. processImage picks a path from ImageResolution. 720p frames are cropped to the
 * detected x and width at full height, and 1080p frames also rescale the edge coordinates and
 * resize the crop. Any other resolution is returned unchanged, as is a frame with no edges or a
 * non-positive content percent.
 */
package com.microblink.internal;

import android.graphics.Bitmap;

import com.microblink.EdgeDetection;
import com.microblink.ImageResolution;

/**
 * Crops and scales captured frames according to their resolution.
 */
public final class ImageResolutionProcessor {
    /**
     * Content percent must lie strictly between 25 and 90 for the 1080p path to scale the
     * coordinates and resize. Outside that range the crop uses the raw coordinates.
     */
    private static final int FRAME_1080_MAX_CONTENT_THRESHOLD = 90;
    private static final int FRAME_1080_MIN_CONTENT_THRESHOLD = 25;
    /**
     * A crop strictly between 350 and 600 pixels wide is kept. Any other width is resized to
     * DESIRED_WIDTH.
     */
    private static final int FRAME_MIN_WIDTH_THRESHOLD = 350;
    private static final int FRAME_MAX_WIDTH_THRESHOLD = 600;
    private static final double DESIRED_WIDTH = 600d;

    private final EdgeDetectionRepository edgeDetectionRepository;

    public ImageResolutionProcessor(final Sdk sdk) {
        this(new EdgeDetectionRepository(sdk));
    }

    public ImageResolutionProcessor(final EdgeDetectionRepository edgeDetectionRepository) {
        this.edgeDetectionRepository = edgeDetectionRepository;
    }

    private Bitmap process1080pImage(final Bitmap captureResults) {
        Bitmap croppedResults = captureResults;
        EdgeDetection detectedEdges = edgeDetectionRepository.detectEdges(captureResults);

        // Integer division: whole multiples of the 720 preview width
        double scaleFromPreviewTo1080p = captureResults.getWidth() / 720;

        if (detectedEdges != null && detectedEdges.contentPercent > 0) {
            if (detectedEdges.contentPercent < FRAME_1080_MAX_CONTENT_THRESHOLD
                    && detectedEdges.contentPercent > FRAME_1080_MIN_CONTENT_THRESHOLD) {

                // Example with a 1440-wide frame, x 100 and width 300: the crop starts at 200 and
                // is 600 wide. That is not below 600, so it is rescaled by 600/600 and keeps its
                // size.
                croppedResults = Bitmap.createBitmap(captureResults,
                        (int) (detectedEdges.x * scaleFromPreviewTo1080p),
                        0,
                        (int) (detectedEdges.width * scaleFromPreviewTo1080p),
                        captureResults.getHeight());

                final int croppedWidth = croppedResults.getWidth();

                if (croppedWidth > FRAME_MIN_WIDTH_THRESHOLD && croppedWidth < FRAME_MAX_WIDTH_THRESHOLD) {
                    // Keep the cropped image, no need for scaling.
                } else {
                    // Scale the crop to the desired width.
                    final double desiredWidthAdjustment = DESIRED_WIDTH / croppedWidth;
                    // For a 300px crop the factor is 2, so the crop becomes 600 wide.
                    final int adjustedWidth = (int) (croppedResults.getWidth() * desiredWidthAdjustment);
                    // Height uses the same factor so the aspect ratio is kept. Scaling runs with
                    // filtering off.
                    final int adjustedHeight = (int) (croppedResults.getHeight() * desiredWidthAdjustment);
                    croppedResults = Bitmap.createScaledBitmap(croppedResults, adjustedWidth, adjustedHeight, false);
                }
            } else {
                // Content outside the thresholds is cropped with the unscaled edge coordinates.
                croppedResults = Bitmap.createBitmap(captureResults,
                        (int) detectedEdges.x, 0, (int) detectedEdges.width, captureResults.getHeight());
            }
        }

        return croppedResults;
    }

    private Bitmap process720pImage(final Bitmap captureResults) {
        Bitmap croppedResults = captureResults;
        EdgeDetection detectedEdges = edgeDetectionRepository.detectEdges(captureResults);

        if (detectedEdges != null && detectedEdges.contentPercent > 0) {
            croppedResults = Bitmap.createBitmap(captureResults,
                    (int) detectedEdges.x, 0, (int) detectedEdges.width, captureResults.getHeight());
        }

        return croppedResults;
    }

    public Bitmap processImage(final Bitmap captureResults) {
        final ImageResolution imageResolution = ImageResolution.determineImageResolution(captureResults);
        Bitmap croppedResults = captureResults;

        switch (imageResolution) {
            case RESOLUTION_720:
                croppedResults = process720pImage(captureResults);
                break;
            case RESOLUTION_1080:
                croppedResults = process1080pImage(captureResults);
                break;
            default:
                break;
        }

        return croppedResults;
    }
}
