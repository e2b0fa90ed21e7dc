// Stand-in for Kochava's public Deeplink result (see com/kochava/tracker/Tracker.java).
package com.kochava.tracker.deeplinks;

public final class Deeplink {
    private final String destination;

    public Deeplink(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }
}
