/*
 * Suspends while the graphics layer renders into an ImageBitmap, then stores that bitmap in the
 * state; if cancelled first, the state keeps its old value.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

private suspend fun captureGraphicsLayer(
    graphicsLayer: GraphicsLayer,
    bitmap: MutableState<ImageBitmap?>
) {
    val imageBitmap = graphicsLayer.toImageBitmap()
    bitmap.value = imageBitmap
}
