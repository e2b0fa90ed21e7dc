package com.tornedex.btfe.ui.common.compose

import androidx.compose.ui.layout.g0
import androidx.compose.ui.layout.i0
import androidx.compose.ui.layout.j0
import androidx.compose.ui.layout.z0
import androidx.compose.ui.unit.b

/**
 * Holds no state, so this single object serves every modifier that uses it.
 */
object LayoutMeasureBlock : Function3<j0, g0, b, i0> {
    override fun invoke(layoutScope: j0, measurable: g0, constraints: b): i0 {
        return measureAndPlace(layoutScope, measurable, constraints.r())
    }

    // Reports the measured size but leaves the placement block empty.
    fun measureAndPlace(
        layoutScope: j0, measurable: g0, constraints: Long
    ): i0 {
        // The child is still measured with the incoming constraints, so the reported width and
        // height come from the measured placeable.
        val placeable = measurable.f0(constraints)
        return j0.r0(
            layoutScope,
            placeable.R0(),
            placeable.N0(),
            null,
            { _: z0.a -> },
            4,
            null
        )
    }
}
