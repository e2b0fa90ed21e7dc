// Stand-in for Melvalor's public tracking context (see com/melvalor/android/Melvalor.java).
package com.melvalor.android;

public interface TrackingContext {
    /** Tracks an action by name. */
    void track(String action);
}
