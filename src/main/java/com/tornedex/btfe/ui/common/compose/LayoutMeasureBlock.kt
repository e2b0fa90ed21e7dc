/*
 * Layout block that measures the wrapped content under the incoming constraints and reports that
 * size, yet places nothing, so the content holds its space while staying undrawn.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object LayoutMeasureBlock : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(layoutScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        return measureAndPlace(layoutScope, measurable, constraints)
    }

    // Reports the measured size but leaves the placement block empty.
    fun measureAndPlace(
        layoutScope: MeasureScope, measurable: Measurable, constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The empty placement lambda is what leaves the placeable unplaced.
        return layoutScope.layout(placeable.width, placeable.height) {}
    }
}
