package com.microblink;

import android.os.SystemClock;

/**
 * Times the processing of one frame.
 */
public final class StatsResults {

    private long start = -1L;
    private long end = -1L;

    public static StatsResults create() {
        return new StatsResults();
    }

    public void start() {
        start = SystemClock.elapsedRealtime();
    }

    public void end() {
        end = SystemClock.elapsedRealtime();
    }

    /**
     * Milliseconds from start to end, or -1 until both are set.
     */
    public long duration() {
        return start >= 0 && end >= start ? end - start : -1L;
    }
}
