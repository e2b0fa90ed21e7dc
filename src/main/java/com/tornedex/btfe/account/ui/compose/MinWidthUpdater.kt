/*
 * Size-change callback that keeps a running maximum in the state: the measured width converted to
 * dp plus 64 dp, never lowered by a smaller width.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

private class MinWidthUpdater(
    private val density: Density,
    private val toolbarHeight: MutableState<Dp>
) : (IntSize) -> Unit {

    override fun invoke(size: IntSize) {
        updateMinimumWidth(size)
    }

    private fun updateMinimumWidth(size: IntSize) {
        val minWidth = size.width
        val minWidthDp = with(density) { minWidth.toDp() }
        // Example: 300 px at density 2 is 150 dp, giving 214 dp; a later 100 px width gives 114
        // dp, so the state stays at 214 dp.
        toolbarHeight.value = maxOf(toolbarHeight.value, minWidthDp + 64.dp)
    }
}
