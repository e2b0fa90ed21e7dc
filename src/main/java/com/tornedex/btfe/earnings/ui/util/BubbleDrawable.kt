/*
 * Builds a rounded rectangle with a small downward-pointing tail at the bottom centre as a single
 * Path, and fills it with one anti-aliased paint. The outline is recomputed in onBoundsChange
 * whenever the drawable is resized, and draw only paints that cached path, so nothing shows until
 * bounds have been set.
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
class BubbleDrawable(
    private val context: Context,
    @ColorRes fillColor: Int = R.color.fuchsia
) : Drawable() {
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = context.getColor(fillColor)
    }

    private val path = Path()

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Reports translucent because the corners and the areas beside the tail are left unpainted.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        val tailWidth = context.dpToPx(8)
        val tailHeight = context.dpToPx(4)
        // The corner diameter is capped by the body height above the tail; e.g. height 20,
        // tailHeight 8 and dpToPx(8) at 16 give min(12, 16) = 12, so short bubbles get smaller
        // corners.
        val curveWidth = min(height - tailHeight, context.dpToPx(8))

        // Clearing first stops each resize from appending a second outline to the old one.
        path.reset()

        // top left
        path.moveTo(curveWidth / 2, 0f)

        // top right
        path.lineTo(width - curveWidth, 0f)
        // top right - curve
        path.arcTo(width - curveWidth, 0f, width, curveWidth, 270f, 90f, false)

        // bottom right
        path.lineTo(width, height - tailHeight - curveWidth)
        // bottom right - curve
        path.arcTo(
            width - curveWidth,
            height - curveWidth - tailHeight,
            width,
            height - tailHeight,
            0f,
            90f,
            false
        )

        // point bottom
        path.lineTo(width / 2 + (tailWidth / 2), height - tailHeight)
        // The tip of the tail touches the bottom edge at the horizontal centre; its base is
        // tailWidth wide and sits tailHeight above.
        path.lineTo(width / 2, height)
        path.lineTo(width / 2 - (tailWidth / 2), height - tailHeight)

        // bottom left
        path.lineTo(curveWidth / 2, height - tailHeight)
        // bottom left - curve
        path.arcTo(
            0f,
            height - curveWidth - tailHeight,
            curveWidth,
            height - tailHeight,
            90f,
            90f,
            false
        )

        // top left
        path.lineTo(0f, curveWidth)
        // top left - curve
        path.arcTo(0f, 0f, curveWidth, curveWidth, 180f, 90f, false)
    }
}
