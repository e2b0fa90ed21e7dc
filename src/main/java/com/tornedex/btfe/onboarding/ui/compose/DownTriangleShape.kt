/*
 * Supplies a Compose Shape whose outline is a downward-pointing triangle; layout direction and
 * density are ignored.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object DownTriangleShape: Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            moveTo(0f, 0f)
            // For a 40 by 20 box the path runs (0,0), (20,20), (40,0), and filling closes it along
            // the top edge.
            lineTo(size.width / 2, size.height)
            lineTo(size.width, 0f)
        }
        return Outline.Generic(path)
    }
}
