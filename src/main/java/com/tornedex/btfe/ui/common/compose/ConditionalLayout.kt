package com.tornedex.btfe.ui.common.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

// When unless is false, the content keeps its measured size but is not placed.
fun Modifier.applyLayoutUnless(unless: Boolean): Modifier {
    // When unless is true, this modifier is returned as is, with no layout step added.
    return if (!unless) this.layout(LayoutMeasureBlock) else this
}
