/*
 * Draws a vertical scrollbar thumb over a Compose element from its ScrollState, fading it with an
 * alpha animation that tracks whether a scroll is in progress. The thumb's height reflects how
 * much of the content the viewport shows, and its offset reflects how far the state has scrolled.
 */
package com.tornedex.btfe.utility

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.verticalScrollbar(
    state: ScrollState,
    width: Dp = 6.dp,
    color: Color = Color.Gray
): Modifier {
    // Fades in at once while scrolling and fades out after a delay
    val animatedFraction by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1F else 0F,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = if (state.isScrollInProgress) 0 else 300
        ),
        label = ""
    )

    return this.then(Modifier.drawWithContent {
        drawContent()

        // No thumb is drawn when nothing can scroll (maxValue 0) or before the viewport has a
        // size.
        if (state.maxValue > 0 && state.viewportSize > 0) {
            val viewers = state.viewportSize.toFloat().coerceAtLeast(1f)

            // Height is viewport squared over total content, at least 10dp: a 1000px viewport with
            // maxValue 3000 gives 1000/4000*1000 = 250px.
            val thumbHeight = (viewers / (state.maxValue + viewers) * viewers).coerceIn(
                10.dp.toPx()..viewers
            )

            val scrollableArea = (viewers - thumbHeight)
            val clamp = state.value.toFloat().coerceIn(0f, state.maxValue.toFloat())

            // The scroll fraction is mapped onto the track the thumb leaves free: value 1500 of
            // 3000 with a 250px thumb gives 0.5*750 = 375px.
            val percentageScroll = clamp / state.maxValue
            val thumbOffset = percentageScroll * scrollableArea

            // The thumb starts one thumb width past the content's right edge, outside the drawn
            // bounds.
            val thumbOffsetX = size.width + width.toPx()
            val thumbSize = Size(width.toPx(), thumbHeight)

            // The color's alpha is forced to 1, so only animatedFraction decides how visible the
            // thumb is.
            drawRoundRect(
                color = color.copy(alpha = 1f),
                topLeft = Offset(x = thumbOffsetX, y = thumbOffset),
                size = thumbSize,
                cornerRadius = CornerRadius(width.toPx() / 2),
                alpha = animatedFraction
            )
        }
    })
}
