/*
 * Applies fixed Google Maps UI settings: only scroll and zoom gestures stay on, while rotation,
 * tilt, compass, indoor picker, toolbar, location button and zoom controls are turned off.
 */
package com.tornedex.btfe.changeschool.ui.fragment

import com.google.android.gms.maps.UiSettings

object MapSettingsConfigurer : (UiSettings) -> Unit {
    override fun invoke(settings: UiSettings) =
        with(settings) {
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = true
            // Lets the user keep panning while a zoom gesture is under way.
            isScrollGesturesEnabledDuringRotateOrZoom = true
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
        }
}
