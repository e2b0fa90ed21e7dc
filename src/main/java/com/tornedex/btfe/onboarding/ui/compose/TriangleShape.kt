/*
 * Outline shape of an upward-pointing triangle that fills its bounds.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object TriangleShape : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        // The points run bottom-left, top-center, bottom-right, so a 20x10 size gives (0,10),
        // (10,0), (20,10). The fill closes the path implicitly, and layoutDirection is unused, so
        // RTL does not mirror it.
        val path = Path().apply {
            moveTo(x = 0f, y = size.height)
            lineTo(x = size.width / 2, y = 0f)
            lineTo(x = size.width, y = size.height)
        }

        return Outline.Generic(path = path)
    }
}
