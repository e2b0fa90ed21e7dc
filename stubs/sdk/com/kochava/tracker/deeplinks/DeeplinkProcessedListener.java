// Stand-in for Kochava's public deep link callback (see com/kochava/tracker/Tracker.java).
package com.kochava.tracker.deeplinks;

public interface DeeplinkProcessedListener {
    void onDeeplinkProcessed(Deeplink deeplink);
}
