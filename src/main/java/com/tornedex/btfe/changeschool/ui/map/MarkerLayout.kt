/*
 * Computes the map area left after subtracting both the view's own padding and extra insets, and
 * where the view's centre (after its own padding) falls as a fraction of that area.
 */
package com.tornedex.btfe.changeschool.ui.map

import androidx.core.graphics.Insets

public suspend fun computeMarkerLayout(
  mapView: SuspendingMapView,
  padding: Insets,
): MapViewport {
  val readPadding = mapView.readPadding()
  val paddedWidth = mapView.width - readPadding.left - readPadding.right - padding.left - padding.right
  val paddedHeight = mapView.height - readPadding.top - readPadding.bottom - padding.top - padding.bottom

  // With width 1000, no view padding and insets left 100 and right 300, paddedWidth is 600, and
  // (500 - 100) / 600 gives about 0.67.
  val paddedCenterX =
    ((mapView.width - readPadding.left - readPadding.right) / 2f - padding.left) / paddedWidth
  val paddedCenterY =
    ((mapView.height - readPadding.top - readPadding.bottom) / 2f - padding.top) / paddedHeight
  return MapViewport(paddedWidth, paddedHeight, paddedCenterX, paddedCenterY)
}
