package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.logcat.LogcatManager;

/**
 * Take picture result.
 *
 * @see CameraCaptureListener
 */
@SuppressWarnings("unused")
public final class TakePictureResult implements BitmapResult {

    /**
     * Copied from the frame when this object is constructed and never updated afterwards.
     */
    private final long creationDateTime;

    private final CameraFrameResult result;

    /**
     * receipt, blurry and screen stay false until set. TakePictureInterceptor sets them from the
     * frame filtering results, or sets them to false when filtering fails.
     */
    private boolean receipt;

    private boolean blurry;

    private boolean screen;

    /**
     * Creates a new take picture result.
     *
     * @param result camera frame results.
     */
    public TakePictureResult(CameraFrameResult result) {
        this.result = result;
        this.creationDateTime = result.creationDateTime();
    }

    public void blurry(boolean blurry) {
        this.blurry = blurry;
    }

    public void receipt(boolean receipt) {
        this.receipt = receipt;
    }

    public void screen(boolean screen) {
        this.screen = screen;
    }

    /**
     * Returns the bitmap image.
     *
     * @return bitmap of {@link BitmapResult}.
     */
    @Override
    public Bitmap bitmap() {
        return this.result.bitmap();
    }

    public boolean blurry() {
        return blurry;
    }

    /**
     * Returns the blur score.
     *
     * @return blur score.
     */
    @Override
    public int blurScore() {
        return result.blurScore();
    }

    /**
     * Returns the edge detection result or null.
     *
     * @return edge detection result or null.
     * @see EdgeDetection
     */
    @Nullable
    @Override
    public EdgeDetection edgeDetection() {
        return this.result.edgeDetection();
    }

    /**
     * Sets the edge detection.
     *
     * @param edgeDetection edge detection.
     */
    @Override
    public void edgeDetection(EdgeDetection edgeDetection) {
        // Failures are logged and not thrown, so a caller cannot tell whether the edge detection
        // was stored.
        try {
            this.result.edgeDetection(edgeDetection);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }

    /**
     * Returns true if it contains a receipt, false otherwise.
     *
     * @return true if receipt otherwise false.
     */
    public boolean receipt() {
        return receipt;
    }

    public boolean screen() {
        return screen;
    }

    /**
     * Returns the underlying camera frame results.
     *
     * @return camera frame results.
     */
    public CameraFrameResult cameraResults() {
        return result;
    }

    @Override
    public long creationDateTime() {
        return creationDateTime;
    }

    @Override
    public long duration() {
        return result.duration();
    }

    @Override
    public long frameId() {
        return result.frameId();
    }

    /**
     * Returns the 1080p frame if present, otherwise the {@link #bitmap()}.
     *
     * @return high resolution bitmap image.
     */
    public Bitmap high() {
        // Falls back to bitmap() when no 1080p frame exists, so this returns null only if both are
        // null.
        return result.frame1080p() != null ? result.frame1080p() : result.bitmap();
    }

    @Override
    public CameraOrientation orientation() {
        return result.orientation();
    }

    @Override
    public void start() {
        // Stats failures are logged and swallowed, so starting the timing never interrupts the
        // caller.
        try {
            result.stats().start();
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }

    @Override
    public void stop() {
        // Same as start(): a failure to end the timing is only logged.
        try {
            result.stats().end();
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
    }

    @Override
    public String toString() {
        return "TakePictureResult{" +
                "result=" + result +
                ", creationDateTime=" + creationDateTime +
                ", receipt=" + receipt +
                ", blurry=" + blurry +
                ", screen=" + screen +
                '}';
    }
}
