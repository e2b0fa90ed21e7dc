/*
 * Maps each map style constant to the matching GoogleMap map type integer, read back through
 * getGoogleMapType; for example, SATELLITE gives GoogleMap.MAP_TYPE_SATELLITE.
 */
package com.tornedex.btfe.changeschool.ui.map;

import com.google.android.gms.maps.GoogleMap;

public enum MapStyle {
    NONE(GoogleMap.MAP_TYPE_NONE),
    NORMAL(GoogleMap.MAP_TYPE_NORMAL),
    SATELLITE(GoogleMap.MAP_TYPE_SATELLITE),
    TERRAIN(GoogleMap.MAP_TYPE_TERRAIN),
    HYBRID(GoogleMap.MAP_TYPE_HYBRID);

    MapStyle(int googleMapType) {
        this.googleMapType = googleMapType;
    }

    private final int googleMapType;

    public final int getGoogleMapType() {
        return googleMapType;
    }
}
