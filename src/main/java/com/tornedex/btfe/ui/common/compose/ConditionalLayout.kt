package com.tornedex.btfe.ui.common.compose

import androidx.compose.ui.layout.b0

// When unless is false, the content keeps its measured size but is not placed.
fun androidx.compose.ui.i.applyLayoutUnless(unless: Boolean): androidx.compose.ui.i {
    // When unless is true, this modifier is returned as is, with no layout step added.
    return if (!unless) b0.a(this, LayoutMeasureBlock) else this
}
