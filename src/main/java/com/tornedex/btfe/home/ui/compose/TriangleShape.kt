/*
 * A right-triangle Shape whose size comes only from the given bounds; layout direction and density
 * are ignored, so it never mirrors.
 */
package com.tornedex.btfe.home.ui.compose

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
        return Outline.Generic(
            Path().apply {
                // The path goes bottom-left, then top-right, then bottom-right, and filling closes
                // it, covering the lower-right half.
                moveTo(0f, size.height)
                lineTo(size.width, 0f)
                lineTo(size.width, size.height)
            }
        )
    }
}
