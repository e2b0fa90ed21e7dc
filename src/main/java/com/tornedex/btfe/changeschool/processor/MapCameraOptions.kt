/*
 * Describes map camera instructions as a closed set of cases, so a `when` over them can be
 * exhaustive. Every `Movement` carries two flags: whether to animate and whether to reset zoom.
 * The `Positions` cases add a list of geolocations, some with a center point.
 * `ShowPositionIfNotVisible` carries only a center, and `NoMovement` carries nothing.
 */
package com.tornedex.btfe.changeschool.processor

import com.tornedex.btfe.models.Geolocation

sealed class MapCameraOptions {
    sealed class Movement : MapCameraOptions() {
        abstract val shouldAnimate: Boolean
        abstract val shouldResetZoom: Boolean

        /**
         * `ShowConterminousUS` passes its single `shouldAnimate` argument for both flags, so an
         * animated framing also resets zoom and a non-animated one does not.
         */
        companion object {
            // Frames the extreme north, south, west and east points of the contiguous US
            fun ShowConterminousUS(shouldAnimate: Boolean) =
                Positions.ShowPositions(
                    shouldAnimate, shouldAnimate, listOf(
                        Geolocation(49.384472, -95.153389),
                        Geolocation(24.446667, -81.926667),
                        Geolocation(48.164167, -124.733056),
                        Geolocation(44.812556, -66.947028)
                    )
                )
        }

        sealed class Positions : Movement() {
            abstract val positions: List<Geolocation>

            data class ShowPositions(
                override val shouldAnimate: Boolean,
                override val shouldResetZoom: Boolean,
                override val positions: List<Geolocation>
            ) : Positions() {
                init {
                    // An empty list makes construction throw `IllegalArgumentException`; the two
                    // sibling `Positions` classes do no such check.
                    require(positions.isNotEmpty())
                }
            }

            data class ShowPositionsCenteredOn(
                override val shouldAnimate: Boolean,
                override val shouldResetZoom: Boolean,
                val center: Geolocation,
                override val positions: List<Geolocation>
            ) : Positions()

            /**
             * Unlike its siblings, this constructor takes `center` and `positions` before the two
             * flags, so positional calls must follow this order.
             */
            data class ShowNearestPosition(
                val center: Geolocation,
                override val positions: List<Geolocation>,
                override val shouldAnimate: Boolean,
                override val shouldResetZoom: Boolean
            ) : Positions()
        }

        data class ShowPositionIfNotVisible(
            override val shouldAnimate: Boolean,
            override val shouldResetZoom: Boolean,
            val center: Geolocation
        ) : Movement()
    }

    /**
     * A singleton with no flags or positions, and the only case outside `Movement`.
     */
    data object NoMovement : MapCameraOptions()
}
