/*
 * Pairs region and hotspot offset percentages with a click handler.
 */
package com.tornedex.btfe.onboarding.ui.compose

data class TappableView(
    val regionOffset: OffsetPercentages,
    val hotspotOffset: OffsetPercentages,
    val onClick: () -> Unit
)
