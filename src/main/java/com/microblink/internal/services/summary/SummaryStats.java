/*
 * Times a session with every method under one lock. Start and stop stamp elapsed realtime, and the
 * duration runs on to the present until stop is called. Frames are counted, and OCR spans add up
 * over start and end pairs.
 */
package com.microblink.internal.services.summary;

import android.os.SystemClock;

/**
 * Times a scan session: how long it ran, how many frames were dispatched and how long OCR took.
 */
public final class SummaryStats implements StatsTimer {

    private long start;
    private long end;
    private long ocrStart;
    private long ocrDuration;
    private int frameCount;

    @Override
    public synchronized void start() {
        start = SystemClock.elapsedRealtime();
        end = 0;
    }

    @Override
    public synchronized void stop() {
        end = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized long duration() {
        // Before stop, end is 0, so the span runs to now. For example, a start at 1000 ms with now
        // at 1500 ms gives 500.
        return (end != 0 ? end : SystemClock.elapsedRealtime()) - start;
    }

    public synchronized void incrementFrameCount() {
        frameCount++;
    }

    public synchronized int frameCount() {
        return frameCount;
    }

    public synchronized void startOcrTimer() {
        ocrStart = SystemClock.elapsedRealtime();
    }

    public synchronized void endOcrTimer() {
        // An end without a start, or a second end, adds nothing, because ocrStart is reset to 0
        // after each span.
        if (ocrStart != 0) {
            ocrDuration += SystemClock.elapsedRealtime() - ocrStart;
            ocrStart = 0;
        }
    }

    public synchronized long ocrDuration() {
        return ocrDuration;
    }

    @Override
    public synchronized String toString() {
        return "SummaryStats{duration=" + duration() + ", frameCount=" + frameCount + ", ocrDuration=" + ocrDuration + '}';
    }
}
