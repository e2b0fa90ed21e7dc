package com.tornedex.btfe.account.ui.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Control how the divider displays, including the size of the divider and how much the divider is
 * indented from the start composable.
 */
sealed class DividerState {
    abstract val startIndent: Dp
    abstract val thickness: Dp

    /**
     * Defaults to a 74dp start indent and 1dp thickness. FullDivider differs only in its zero
     * indent, so it spans the full width.
     */
    data class PartialDivider(
      val startIndentDp: Dp = 74.dp,
      val thicknessDp: Dp = 1.dp
    ) : DividerState() {
        override val startIndent: Dp
            get() = startIndentDp

        override val thickness: Dp
            get() = thicknessDp
    }

    data class FullDivider(
      val startIndentDp: Dp = 0.dp,
      val thicknessDp: Dp = 1.dp
    ) : DividerState() {
        override val startIndent: Dp
            get() = startIndentDp

        override val thickness: Dp
            get() = thicknessDp
    }
}
