/*
 * Supplies a fixed triangular outline, usable wherever Compose takes a Shape, such as clipping an
 * image.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Custom Image shape for right pointing Triangle.
 */
internal object TriangleShape : Shape {
    /**
     * Example: a 30×20 size gives the points (0,20), (0,0) and (30,10), an apex at mid-right.
     * layoutDirection is ignored, so the triangle also points right in RTL.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) = Outline.Generic(
        Path().apply {
            moveTo(0f, size.height)
            lineTo(0f, 0f)
            lineTo(size.width, size.height / 2)
            close()
        }
    )
}
