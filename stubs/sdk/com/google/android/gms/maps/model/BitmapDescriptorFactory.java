package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Maps SDK's marker images (see com.google.android.gms.maps.MapView); only the
 * kind the app makes. Like the renderer, it keeps its own copy of the bitmap.
 */
public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap image) {
    return new BitmapDescriptor(image.copy(image.getConfig(), false));
  }
}
