/*
 * Crops a camera frame horizontally to the edges that EdgeDetectionRepository finds, once the
 * processor's blur and scheduling gates pass, and reports the processor's result to the listener.
 * When the detected content percentage is strictly between 25 and 90, the crop is cut from the
 * result's 1080p frame, with ratio mapping the detection coordinates, and then brought toward a
 * 600-pixel width. Otherwise the crop is cut from the smaller working bitmap. The same
 * CameraFrameResult is returned, updated with the cropped bitmap and detection, or unchanged if
 * any gate fails.
 */
package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.internal.EdgeDetectionProcessor;
import com.microblink.internal.EdgeDetectionRepository;
import com.microblink.internal.Sdk;

final class FrameHandler1080 implements FrameHandler {

    private static final int FRAME_MAX_WIDTH_THRESHOLD = 600;
    private static final int FRAME_MIN_WIDTH_THRESHOLD = 350;
    private static final int FRAME_1080_MAX_CONTENT_THRESHOLD = 90;
    private static final int FRAME_1080_MIN_CONTENT_THRESHOLD = 25;
    private final static double DESIRED_WIDTH = 600;

    private final EdgeDetectionRepository repository;
    private final EdgeDetectionProcessor processor;
    private final CameraDataListener listener;
    /**
     * Factor that maps x and width measured on the working bitmap into the 1080p frame. With a
     * ratio of 1.5, a detection at x 100 and width 300 becomes a cut at x 150 and width 450.
     */
    private final double ratio;

    public FrameHandler1080(Sdk sdk, @Nullable EdgeDetectionProcessor processor,
                            CameraDataListener listener, double ratio) {
        this(new EdgeDetectionRepository(sdk), processor, listener, ratio);
    }

    public FrameHandler1080(EdgeDetectionRepository repository, @Nullable EdgeDetectionProcessor processor,
                            CameraDataListener listener, double ratio) {
        this.repository = repository;
        this.processor = processor;
        this.listener = listener;
        this.ratio = ratio;
    }

    @Override
    public CameraFrameResult processImage(CameraFrameResult result) {
        // A null processor, a blur score not strictly above the minimum, a skipped run, a null
        // detection or a content percent of zero or less each leave result untouched.
        if (processor != null) {
            if (result.blurScore() > processor.minimumEdgeBlurScore()) {
                if (processor.shouldRunEdgeDetection()) {
                    final Bitmap sourceBitmap = result.bitmap();
                    final EdgeDetection edgeDetection = repository.detectEdges(sourceBitmap);
                    if (edgeDetection != null && edgeDetection.contentPercent > 0) {
                        final EdgeDetectionResult edgeDetectionResult = processor.process(
                                edgeDetection,
                                sourceBitmap.getWidth(),
                                sourceBitmap.getHeight()
                        );
                        if (listener != null) {
                            listener.onEdgeDetectionResults(edgeDetectionResult);
                        }
                        final Bitmap bitmap;
                        // Both bounds are exclusive: content of 50 takes the 1080p path, while
                        // exactly 25 or 90 crops the working bitmap instead.
                        if (edgeDetection.contentPercent < FRAME_1080_MAX_CONTENT_THRESHOLD &&
                                edgeDetection.contentPercent > FRAME_1080_MIN_CONTENT_THRESHOLD) {
                            final Bitmap sourceBig = result.frame1080p();
                            final Bitmap cut = Bitmap.createBitmap(
                                    sourceBig,
                                    (int) (edgeDetection.x * ratio),
                                    0,
                                    (int) (edgeDetection.width * ratio),
                                    sourceBitmap.getHeight()
                            );
                            // A cut 400 wide is kept as is, while a cut exactly 350 or 600 wide
                            // goes to the scaling branch.
                            if (cut.getWidth() > FRAME_MIN_WIDTH_THRESHOLD && cut.getWidth() < FRAME_MAX_WIDTH_THRESHOLD) {
                                bitmap = cut;
                            } else {
                                // Reached for cut widths outside the open range 350..600. A
                                // 300-pixel cut gives a factor of 2, and the cut is scaled by
                                // that factor to the desired width.
                                final double scaleFactor = DESIRED_WIDTH / cut.getWidth();
                                // Height is scaled by the same factor, so a 700 by 480 cut becomes
                                // 600 by about 411 and keeps its aspect ratio.
                                bitmap = Bitmap.createScaledBitmap(
                                        cut,
                                        (int) (cut.getWidth() * scaleFactor),
                                        (int) (cut.getHeight() * scaleFactor),
                                        false
                                );
                            }
                        } else {
                            // This crop spans the working bitmap's full height from y 0; only the
                            // horizontal extent comes from the detection.
                            bitmap = Bitmap.createBitmap(
                                    sourceBitmap,
                                    (int) edgeDetection.x,
                                    0,
                                    (int) edgeDetection.width,
                                    sourceBitmap.getHeight()
                            );
                        }
                        result.bitmap(bitmap);
                        result.edgeDetection(edgeDetection);
                    }
                }
            }
        }
        return result;
    }
}
