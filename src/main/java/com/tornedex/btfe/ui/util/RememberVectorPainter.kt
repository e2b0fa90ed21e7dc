package com.tornedex.btfe.ui.util

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.res.vectorResource

// Loads a vector drawable resource and remembers a painter for it.
@Composable
fun rememberVectorPainter(@DrawableRes drawableRes: Int): VectorPainter {
    val imageVector = ImageVector.vectorResource(drawableRes)
    return androidx.compose.ui.graphics.vector.rememberVectorPainter(imageVector)
}
