package com.tornedex.btfe.ui.common.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.runtime.State
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp

// Placeholder box filled with a gradient whose end point moves with an endless animation.
@Composable
fun Skeleton(
    cornerRadius: Dp,
    baseColor: Color,
    highlightColor: Color,
    height: Dp,
    width: Dp,
    modifier: Modifier = Modifier,
    durationMillis: Int = 1500,
) {
    val transition = rememberInfiniteTransition("infiniteTransition")
    // The value runs from 0 to durationMillis and restarts. With the 1500 default, the gradient
    // end point moves from (0, 0) to (1500, 1500) each cycle.
    val gradientOffset = transition.animateFloat(
        initialValue = 0f,
        targetValue = durationMillis.toFloat(),
        animationSpec = infiniteRepeatable(
            tween(durationMillis, easing = LinearEasing),
            RepeatMode.Restart
        ),
        label = "gradientOffset"
    )
    // The colors run base, highlight, base, so the highlight sits in the middle of the band.
    val brush = Brush.linearGradient(
        colors = listOf(baseColor, highlightColor, baseColor),
        start = Offset.Zero,
        end = Offset(readOffset(gradientOffset), readOffset(gradientOffset)),
        tileMode = TileMode.Mirror
    )
    // Width and height are applied after modifier, so any size the caller already set comes
    // earlier in the chain.
    Box(
        modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(cornerRadius))
            .background(brush)
    )
}

fun readOffset(gradientOffset: State<Float>): Float {
    return gradientOffset.value
}
