/*
 * Draws the same tailed, rounded bubble as a single Path, but paints it twice: first with a stroke
 * (white by default), then with the fill on top. onBoundsChange computes the sizes and hands them
 * to buildBubblePath, which rewrites the shared path; draw then reuses it until the next resize.
 * Because the stroke is centred on the path, the fill hides its inner half and only an outer
 * border remains visible.
 */
package com.tornedex.btfe.earnings.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import kotlin.math.min

/**
 * Draws a speech bubble/text cloud drawable.
 */
class SpeechBubbleDrawable(
    private val context: Context,
    @ColorRes fillColor: Int = R.color.fuchsia,
    @ColorRes strokeColor: Int = R.color.white
) : Drawable() {
    /**
     * This stroke width must match strokeWidth in onBoundsChange, which sets how far the outline
     * is inset; changing one alone misplaces the border.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = context.getColor(strokeColor)
        strokeWidth = context.dpToPx(5)
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = context.getColor(fillColor)
    }

    private val path = Path()

    private fun buildBubblePath(
        width: Float,
        height: Float,
        tailWidth: Float,
        tailHeight: Float,
        curveWidth: Float,
        strokeWidth: Float
    ) {
        path.reset()

        // Edges are pulled in by the full stroke width so the border's outer half, which extends
        // half that width past the path, stays inside the bounds.
        val strokeOffset = strokeWidth

        // top left
        path.moveTo(curveWidth / 2, strokeOffset)

        // top right
        path.lineTo(width - curveWidth, strokeOffset)
        // top right - curve
        path.arcTo(
            width - curveWidth,
            strokeOffset,
            width - strokeOffset,
            curveWidth,
            270f,
            90f,
            false
        )

        // bottom right
        path.lineTo(width - strokeOffset, height - tailHeight - curveWidth)
        // bottom right - curve
        path.arcTo(
            width - curveWidth,
            height - curveWidth - tailHeight,
            width - strokeOffset,
            height - tailHeight - strokeOffset,
            0f,
            90f,
            false
        )

        // point bottom
        path.lineTo(width / 2 + (tailWidth / 2), height - tailHeight - strokeOffset)
        // The tail tip sits strokeOffset above the bottom so its stroke is not clipped.
        path.lineTo(width / 2, height - strokeOffset)
        path.lineTo(width / 2 - (tailWidth / 2), height - tailHeight - strokeOffset)

        // bottom left
        path.lineTo(curveWidth / 2, height - tailHeight - strokeOffset)
        // bottom left - curve
        path.arcTo(
            strokeOffset,
            height - curveWidth - tailHeight,
            curveWidth,
            height - tailHeight - strokeOffset,
            90f,
            90f,
            false
        )

        // top left
        path.lineTo(strokeOffset, curveWidth)
        // top left - curve
        path.arcTo(strokeOffset, strokeOffset, curveWidth, curveWidth, 180f, 90f, false)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        // Order matters: filling second covers the inner half of the stroke; reversing it would
        // draw the full border over the fill.
        canvas.drawPath(path, strokePaint)
        canvas.drawPath(path, fillPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        val tailWidth = context.dpToPx(8)
        val tailHeight = context.dpToPx(4)
        // The corner diameter is dpToPx(16) unless the body above the tail is shorter; e.g. height
        // 24 with tailHeight 8 caps it at 16 pixels whatever dpToPx(16) returns above that.
        val curveWidth = min(height - tailHeight, context.dpToPx(16))
        val strokeWidth = context.dpToPx(5)

        buildBubblePath(width, height, tailWidth, tailHeight, curveWidth, strokeWidth)
    }
}
