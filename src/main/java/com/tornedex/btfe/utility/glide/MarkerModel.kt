/*
 * Describes a marker bitmap request for Glide: the BitmapLoader and binding that draw the marker,
 * plus the font scale and night mode it is drawn for. The secondary constructor reads both from a
 * Context but keeps each one only when its Dependency is listed, and sets it to null otherwise.
 */
package com.tornedex.btfe.utility.glide

import android.content.Context
import com.tornedex.btfe.extensions.isNightMode

data class MarkerModel(
    val fontScale: Float?,
    val darkMode: Boolean?,
    val markerBitmapCreator: BitmapLoader,
    val markerBinding: Any?
) {
    constructor(
        context: Context,
        markerBitmapCreator: BitmapLoader,
        markerBinding: Any?,
        dependencies: Set<Dependency>
    ) : this(
        fontScale = context.resources.configuration.fontScale.takeIf {
            dependencies.contains(Dependency.FONT_SIZE)
        },
        darkMode = context.resources.isNightMode().takeIf {
            dependencies.contains(Dependency.DARK_MODE)
        },
        markerBitmapCreator = markerBitmapCreator,
        markerBinding = markerBinding
    )

    enum class Dependency {
        FONT_SIZE, DARK_MODE;
    }
}
