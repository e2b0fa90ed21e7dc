package com.tornedex.btfe.changeschool.ui.map

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng

/**
 * Sealed, so every subclass is declared in this module and package and a `when` over markers can
 * be exhaustive.
 */
public sealed class MapMarker {
  /** Represents a resolved marker ready for rendering on the map. */
  public data class MarkerBinding(
    val position: LatLng,
    val icon: Bitmap,
    val anchor: Pair<Float, Float>,
    val contentDescription: String,
    val isDraggable: Boolean,
    val zIndex: Float,
  ) : MapMarker()
}
