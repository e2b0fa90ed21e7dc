/*
 * Holds a latitude and longitude pair with fluent setters that return this for chaining. Both
 * default to 0 until set, and toString prints them.
 */
package com.microblink.internal;

/**
 * Simple POJO denoting a location.
 */
@SuppressWarnings("unused")
public class Location {
    private double lat;
    private double lon;

    public double latitude() {
        return this.lat;
    }

    public double longitude() {
        return this.lon;
    }

    public Location latitude(final double lat) {
        this.lat = lat;
        return this;
    }

    public Location longitude(final double lon) {
        this.lon = lon;
        return this;
    }

    @Override
    public String toString() {
        return "Location{" + "lat=" + this.lat + ", lon=" + this.lon + '}';
    }
}
