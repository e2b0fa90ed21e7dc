package com.tornedex.btfe.home.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.tornedex.btfe.extensions.requirecontext.dpToPx

/**
 * [CurvedEdgeDrawable] is a [Drawable] that draws a curved edge shape filled with the given color.
 * The shape is rebuilt from the bounds size whenever the bounds change.
 *
 * The [curveLeft] property selects which of the two edge shapes is drawn.
 */
class CurvedEdgeDrawable(
    private val context: Context,
    @ColorRes colorRes: Int,
    private val curveLeft: Boolean
) : Drawable() {

    private val paint = Paint()
    private val path = Path()

    /**
     * Builds the edge shape used when [curveLeft] is `true`.
     */
    fun buildOuterCurvePath(
        width: Float,
        height: Float,
        notchWidth: Float,
        notchDepth: Float,
        cornerRadius: Float
    ) {
        path.reset()
        // The path starts at the top of the left corner oval, which is where the closing arc ends,
        // so the outline meets itself.
        path.moveTo(cornerRadius / 2, 0f)
        path.lineTo(width - cornerRadius, 0f)
        // The sweep runs 180 degrees clockwise from the top of the right corner oval to its bottom
        // at (width - r/2, r).
        path.arcTo(
            width - cornerRadius, 0f, width, cornerRadius,
            270f, 180f, false
        )
        path.lineTo(notchWidth, height - notchDepth)
        path.lineTo(0f, height)
        // This point equals the start of the next arc, (0, r/2), only while cornerRadius == height
        // - notchDepth as set in onBoundsChange.
        path.lineTo(0f, (height - notchDepth) / 2f)
        path.arcTo(0f, 0f, cornerRadius, cornerRadius, 180f, 90f, false)
    }

    /**
     * Builds the edge shape used when [curveLeft] is `false`.
     */
    fun buildInnerCurvePath(
        width: Float,
        height: Float,
        notchWidth: Float,
        notchDepth: Float,
        cornerRadius: Float
    ) {
        path.reset()
        path.moveTo(cornerRadius / 2, 0f)
        path.lineTo(width - cornerRadius, 0f)
        path.arcTo(
            width - cornerRadius, 0f, width, cornerRadius,
            270f, 90f, false
        )
        path.lineTo(width, height)
        path.lineTo(width - notchWidth, height - notchDepth)
        // (r/2, height - notchDepth) is the bottom of the left oval, so the 180 degree arc
        // continues smoothly back to the start point.
        path.lineTo(cornerRadius / 2, height - notchDepth)
        path.arcTo(0f, 0f, cornerRadius, cornerRadius, 90f, 180f, false)
    }

    /**
     * The path is rebuilt only here, so until bounds are first set it is empty and draw() paints
     * nothing. Both shapes use these sizes in local coordinates starting at 0,0.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        // Both notch sizes come from SHADOW_DP: the notch is 9 dp wide (8 + 1) and 7 dp deep (8 -
        // 1).
        val notchWidth = context.dpToPx(SHADOW_DP + 1)
        val notchDepth = context.dpToPx(SHADOW_DP - 1)
        // The corner ovals are as tall as the part above the notch. For example, a height of 40
        // and a notch depth of 14 give a radius of 26.
        val cornerRadius = height - notchDepth
        if (curveLeft) buildOuterCurvePath(width, height, notchWidth, notchDepth, cornerRadius)
        else buildInnerCurvePath(width, height, notchWidth, notchDepth, cornerRadius)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        // No Op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // No Op
    }

    /**
     * Only the path area is painted and the rest of the bounds stays transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Holds the constants
     */
    companion object {
        const val SHADOW_DP = 8
    }

    /**
     * Sets up the fill paint with the given color
     */
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = context.getColor(colorRes)
    }
}
