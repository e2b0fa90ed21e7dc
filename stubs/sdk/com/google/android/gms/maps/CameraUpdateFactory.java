package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the Maps SDK's camera moves (see MapView); only the move the app makes.
 */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
    return new CameraUpdate(cameraPosition);
  }
}
