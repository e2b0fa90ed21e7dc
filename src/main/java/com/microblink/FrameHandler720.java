/*
 * Crops a camera frame horizontally to the edges that EdgeDetectionRepository finds, always
 * cutting from the working bitmap at full height, and sends the processor's interpretation of the
 * detection to the listener. The gates are a non-null processor, a blur score above the
 * processor's minimum, its shouldRunEdgeDetection answer, and a detection with a positive content
 * percent. If any gate fails, the result comes back unchanged.
 */
package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.internal.EdgeDetectionProcessor;
import com.microblink.internal.EdgeDetectionRepository;
import com.microblink.internal.Sdk;

final class FrameHandler720 implements FrameHandler {
    private final EdgeDetectionRepository repository;
    private final EdgeDetectionProcessor processor;
    private final CameraDataListener listener;

    public FrameHandler720(Sdk sdk, @Nullable EdgeDetectionProcessor processor,
                           CameraDataListener listener) {
        this(processor, listener, new EdgeDetectionRepository(sdk));
    }

    public FrameHandler720(EdgeDetectionProcessor processor, CameraDataListener listener,
                           EdgeDetectionRepository repository) {
        this.processor = processor;
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public CameraFrameResult processImage(CameraFrameResult result) {
        if (processor != null && result.blurScore() > processor.minimumEdgeBlurScore()) {
            // Counted for every frame that passes the blur gate, before shouldRunEdgeDetection is
            // asked, so the count includes frames where detection is then skipped.
            processor.incrementFrameCount();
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
                    final Bitmap bitmap = Bitmap.createBitmap(
                            sourceBitmap,
                            (int) edgeDetection.x,
                            0,
                            (int) edgeDetection.width,
                            sourceBitmap.getHeight()
                    );
                    // The returned result carries this crop in place of the original bitmap, along
                    // with the raw detection.
                    result.bitmap(bitmap);
                    result.edgeDetection(edgeDetection);
                }
            }
        }
        return result;
    }
}
