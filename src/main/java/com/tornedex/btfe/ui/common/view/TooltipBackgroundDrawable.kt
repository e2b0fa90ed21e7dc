package com.tornedex.btfe.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import com.tornedex.btfe.extensions.requirecontext.dimenToPixelsFloat

/**
 * Fills a rounded rectangle with a triangular pointer at one corner. The pointer takes arrowDepth
 * off the top or bottom of the bounds. The corner that holds the pointer is not rounded.
 */
class TooltipBackgroundDrawable(
    private val context: Context, @ColorRes colorRes: Int, private val pointerPosition: PointerPosition
) : Drawable() {

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = context.getColor(colorRes)
    }

    private val path = Path()

    /**
     * The path depends on the bounds, so it is rebuilt here on every size change; draw only
     * replays it.
     */
    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()

        // arrowSize is the pointer's width along the edge. arrowDepth is its depth into the bounds
        // and matches the padding of 6 in TooltipView.setArrow.
        val arrowSize = context.dimenToPixelsFloat(TooltipView.ARROW_SIZE)
        val arrowDepth = context.dimenToPixelsFloat(6)

        // Corner radius. Each arc box is radius * 2 square, e.g. 16 wide for a radius of 8.
        val radius = context.dimenToPixelsFloat(8)

        when (pointerPosition) {
            PointerPosition.BOTTOM_LEFT -> buildBottomLeftPath(w, h, arrowSize, arrowDepth, radius)
            PointerPosition.BOTTOM_RIGHT -> buildBottomRightPath(w, h, arrowSize, arrowDepth, radius)
            PointerPosition.TOP_LEFT -> buildTopLeftPath(w, h, arrowSize, arrowDepth, radius)
            PointerPosition.TOP_RIGHT -> buildTopRightPath(w, h, arrowSize, arrowDepth, radius)
        }
    }

    /**
     * The body ends at h - arrowDepth, for example y = 94 when h = 100 and arrowDepth = 6. The
     * pointer tip sits at (0, h).
     */
    private fun buildBottomLeftPath(w: Float, h: Float, arrowSize: Float, arrowDepth: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(radius, 0f)
            lineTo(w - radius, 0f)
            // Android angles start at +x and increase downward, so starting at 270° and sweeping
            // 90° draws the top-right corner clockwise.
            arcTo(w - radius * 2, 0f, w, radius * 2, 270f, 90f, false)
            lineTo(w, h - arrowDepth)
            arcTo(w - radius * 2, h - arrowDepth - radius * 2, w, h - arrowDepth, 0f, 90f, false)
            lineTo(arrowSize, h - arrowDepth)
            lineTo(0f, h)
            lineTo(0f, radius)
            arcTo(0f, 0f, radius * 2, radius * 2, 180f, 90f, false)
        }
    }

    /**
     * The tip is at (0, 0) and the body starts at y = arrowDepth.
     */
    private fun buildTopLeftPath(w: Float, h: Float, arrowSize: Float, arrowDepth: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(0f, 0f)
            lineTo(arrowSize, arrowDepth)
            lineTo(w - radius, arrowDepth)
            arcTo(w - radius * 2, arrowDepth, w, arrowDepth + radius * 2, 270f, 90f, false)
            lineTo(w, h - radius)
            arcTo(w - radius * 2, h - radius * 2, w, h, 0f, 90f, false)
            lineTo(radius, h)
            arcTo(0f, h - radius * 2, radius * 2, h, 90f, 90f, false)
            lineTo(0f, 0f)
        }
    }

    /**
     * The tip is at (w, h) and the body ends at h - arrowDepth.
     */
    private fun buildBottomRightPath(w: Float, h: Float, arrowSize: Float, arrowDepth: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(radius, 0f)
            lineTo(w - radius, 0f)
            arcTo(w - radius * 2, 0f, w, radius * 2, 270f, 90f, false)
            lineTo(w, h)
            lineTo(w - arrowSize, h - arrowDepth)
            lineTo(radius, h - arrowDepth)
            arcTo(0f, h - radius * 2 - arrowDepth, radius * 2, h - arrowDepth, 90f, 90f, false)
            lineTo(0f, radius)
            arcTo(0f, 0f, radius * 2, radius * 2, 180f, 90f, false)
        }
    }

    /**
     * The tip is at (w, 0) and the body starts at y = arrowDepth.
     */
    private fun buildTopRightPath(w: Float, h: Float, arrowSize: Float, arrowDepth: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(radius, arrowDepth)
            lineTo(w - arrowSize, arrowDepth)
            lineTo(w, 0f)
            lineTo(w, h - radius)
            arcTo(w - radius * 2, h - radius * 2, w, h, 0f, 90f, false)
            lineTo(radius, h)
            arcTo(0f, h - radius * 2, radius * 2, h, 90f, 90f, false)
            lineTo(0f, h - arrowDepth - radius)
            arcTo(0f, arrowDepth, radius * 2, arrowDepth + radius * 2, 180f, 90f, false)
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /**
     * Alpha and color filter are ignored; the paint always uses the color passed to the
     * constructor.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * TRANSLUCENT because the rounded corners and the arrow notch leave pixels uncovered.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    enum class PointerPosition {
        BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT, TOP_RIGHT
    }
}
