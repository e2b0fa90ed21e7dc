/*
 * Layout callback that compares a node's window bounds with a stored viewport rectangle and
 * reports, only on change, whether the node lies entirely outside it.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

private class VisibilityTracker(
    private val viewportBounds: MutableState<Rect>,
    private val isOutOfViewport: MutableState<Boolean>,
    private val onVisibilityChanged: (Boolean) -> Unit
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        updateVisibilityState(coordinates)
    }

    private fun updateVisibilityState(coordinates: LayoutCoordinates) {
        val layoutBounds = coordinates.boundsInWindow()
        val currentViewport = viewportBounds.value
        // Example: a viewport from top 0 to bottom 800 and a node from 900 to 1000 do not overlap,
        // so the node counts as out.
        val newIsOutOfViewport = !currentViewport.overlaps(layoutBounds)
        // Comparing with the stored flag suppresses repeat callbacks across layout passes; if the
        // first result equals the initial flag, no callback fires at all.
        if (newIsOutOfViewport != isOutOfViewport.value) {
            isOutOfViewport.value = newIsOutOfViewport
            onVisibilityChanged(newIsOutOfViewport)
        }
    }
}
