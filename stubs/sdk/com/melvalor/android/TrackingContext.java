// Stand-in for Melvalor's public tracking context (see com/melvalor/android/Melvalor.java); the in-tree
// internal ContextTracker implements it.
package com.melvalor.android;

public interface TrackingContext {
    void trackDismissal(Campaign campaign);

    void trackClickthrough(Campaign campaign);

    void trackImpression(Campaign campaign);

    /** Tracks an action by name. */
    void track(String action);
}
