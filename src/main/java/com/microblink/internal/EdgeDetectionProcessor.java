package com.microblink.internal;

import android.graphics.RectF;

import com.microblink.EdgeDetection;
import com.microblink.EdgeDetectionConfiguration;
import com.microblink.EdgeDetectionResult;
import com.microblink.EdgeDetectionState;

/**
 * Decides on which camera frames edges are detected, as the scan's edge detection configuration
 * says, and turns each detection into a result for the app.
 */
public final class EdgeDetectionProcessor {

    private final EdgeDetectionConfiguration configuration;

    private long frameCount;

    private int aboveThresholdCount;

    public EdgeDetectionProcessor(EdgeDetectionConfiguration configuration) {
        this.configuration = configuration;
    }

    public int minimumEdgeBlurScore() {
        return configuration.minimumBlurScore();
    }

    public synchronized void incrementFrameCount() {
        frameCount++;
    }

    /**
     * Every frameFrequency-th frame is a candidate.
     */
    public synchronized boolean isNthFrame() {
        return configuration.frameFrequency() <= 1 || frameCount % configuration.frameFrequency() == 0;
    }

    /**
     * From the first frame when edges begin immediately, else once as many frames as the
     * configuration allows have gone by without edges.
     */
    public synchronized boolean shouldRunEdgeDetection() {
        return isNthFrame() && (configuration.beginEdgesImmediately()
                || frameCount > configuration.framesWithNoEdgesLimit());
    }

    /**
     * True once enough frames had their content above the threshold: the receipt is in view.
     */
    public synchronized boolean aboveThresholdCountAtLimit() {
        return aboveThresholdCount >= configuration.framesAboveThresholdLimit();
    }

    public synchronized EdgeDetectionResult process(EdgeDetection edges, int width, int height) {
        if (edges.contentPercent >= configuration.edgeContentThreshold()) {
            aboveThresholdCount++;
        }
        RectF percentage = width > 0 && height > 0 ? edges.rectangleAsPercentange(width, height) : null;
        return new EdgeDetectionResult(
                new EdgeDetectionState(frameCount),
                edges.rectangle(),
                percentage,
                edges.contentPercent,
                edges.foundTopEdge,
                edges.foundBottomEdge
        );
    }
}
