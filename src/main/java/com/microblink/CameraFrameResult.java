/*
 * Holds one processed camera frame: working bitmap, blur score, orientation, frame id, timing
 * stats, creation time, optional edge detection and an optional high-resolution frame. The bitmap
 * and edge detection can be replaced after construction, and the other fields are fixed. start,
 * stop and duration forward to the StatsResults passed in.
 */
package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.core.internal.DateUtils;

import java.security.SecureRandom;

public final class CameraFrameResult implements BitmapResult {

    private Bitmap bitmap;
    private final CameraOrientation orientation;
    private final int blurScore;
    private final StatsResults stats;
    private final long frameId;
    /**
     * Set in the constructor from DateUtils.nowInMilliseconds(), so it records when this object
     * was made, not when the frame was captured.
     */
    private final long creationTimeStamp;
    // High-res frame, or null
    @Nullable
    private Bitmap frame1080p;
    @Nullable
    private EdgeDetection edgeDetection;

    @Override
    public Bitmap bitmap() {
        return bitmap;
    }

    @Override
    @Nullable
    public EdgeDetection edgeDetection() {
        return edgeDetection;
    }

    @Override
    public void edgeDetection(final EdgeDetection edgeDetection) {
        this.edgeDetection = edgeDetection;
    }

    public void bitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CameraFrameResult(final int blurScore, final Bitmap bitmap, final CameraOrientation orientation,
                             final StatsResults stats, final long frameId) {
        // Leaves edge detection and the high-res frame null.
        this(blurScore, bitmap, orientation, stats, frameId, null, null);
    }


    public CameraFrameResult(final Bitmap bitmap, CameraOrientation orientation) {
        // For a plain bitmap, the blur score is -1, a new stats object is used, and the frame id
        // is a random long from SecureRandom.
        this(-1, bitmap, orientation, StatsResults.create(), new SecureRandom().nextLong(), null, null);
    }

    public CameraFrameResult(final int blurScore, final Bitmap bitmap, final CameraOrientation orientation,
                             final StatsResults stats, final long frameId, final @Nullable EdgeDetection edgeDetection, final @Nullable Bitmap frame1080p) {
        this.blurScore = blurScore;
        this.bitmap = bitmap;
        this.orientation = orientation;
        this.stats = stats;
        this.frameId = frameId;
        this.edgeDetection = edgeDetection;
        this.creationTimeStamp = DateUtils.nowInMilliseconds();
        this.frame1080p = frame1080p;
    }

    @Override
    public int blurScore() {
        return blurScore;
    }

    @Override
    public long creationDateTime() {
        return creationTimeStamp;
    }

    @Override
    public long duration() {
        // Reads the stats object as it stands; CameraFrameProcessor ends its timer before
        // constructing this, so duration spans processing up to the blur score.
        return stats.duration();
    }

    /**
     * @return the high-res frame, or null.
     */
    @Nullable
    public Bitmap frame1080p() {
        return frame1080p;
    }

    @Override
    public long frameId() {
        return frameId;
    }

    @Override
    public CameraOrientation orientation() {
        return orientation;
    }

    @Override
    public void start() {
        // Restarting here acts on the same StatsResults instance the caller passed in.
        stats.start();
    }

    public StatsResults stats() {
        return stats;
    }

    @Override
    public void stop() {
        stats.end();
    }

    @Override
    public String toString() {
        // The working bitmap is not printed; the high-res frame and edge detection print through
        // their own toString.
        return "CameraFrameResult{" +
                "creationTimeStamp=" + creationTimeStamp +
                ", blurScore=" + blurScore +
                ", stats=" + stats +
                ", frameId=" + frameId +
                ", orientation=" + orientation +
                ", frame1080p=" + frame1080p +
                ", edgeDetection=" + edgeDetection +
                '}';
    }
}
