package com.microblink.internal.services.summary;

/**
 * Something timed: started, ended, and how long it took (ms).
 */
public interface StatsTimer {

    void start();

    void stop();

    long duration();
}
