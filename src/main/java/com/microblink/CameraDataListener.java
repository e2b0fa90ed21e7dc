package com.microblink;

/**
 * Told of the camera's frames, their blur and edges.
 */
public interface CameraDataListener {

    void onBlurScoreChange(int score);

    void onCameraFrameException(Exception exception);

    void onCameraFrameResults(BitmapResult results);

    void onEdgeDetectionResults(EdgeDetectionResult results);

    boolean shouldRunEdgeDetection();
}
