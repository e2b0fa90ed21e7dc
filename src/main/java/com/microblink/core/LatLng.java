/*
 * Plain pair of public final coordinates, and the constructor checks no range.
 */
package com.microblink.core;

import androidx.annotation.Keep;

/**
 * A location in degrees.
 */
@Keep
public final class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
