package com.tornedex.btfe.changeschool.ui.map

/**
 * The part of the map that markers are laid out in: its size in pixels and where the map's centre
 * falls in it, as fractions of the width (from the left) and of the height (from the top).
 */
public data class MapViewport(
  val width: Int,
  val height: Int,
  val widthFraction: Float,
  val heightFraction: Float,
)

/** A point of the world map in radians: x from longitude −180, y from the north edge. */
internal data class WorldPoint(val x: Double, val y: Double)
