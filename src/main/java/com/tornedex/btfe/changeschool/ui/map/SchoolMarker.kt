package com.tornedex.btfe.changeschool.ui.map

import com.tornedex.btfe.models.Geolocation

/**
 * Input for loadMarker: a school's id, location, accessibility label and selection flag.
 */
public data class SchoolMarker(
  val schoolId: String,
  val position: Geolocation,
  val contentDescription: String,
  val isSelected: Boolean,
)
