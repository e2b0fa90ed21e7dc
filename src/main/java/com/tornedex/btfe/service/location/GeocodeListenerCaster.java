/*
 * Casts an untyped object to Geocoder.GeocodeListener, throwing ClassCastException for other types
 * and passing null through unchanged.
 */
package com.tornedex.btfe.service.location;

import android.location.Geocoder.GeocodeListener;

public abstract class GeocodeListenerCaster {
  public static GeocodeListener toGeocodeListener(Object listener) {
    return (GeocodeListener) listener;
  }
}
