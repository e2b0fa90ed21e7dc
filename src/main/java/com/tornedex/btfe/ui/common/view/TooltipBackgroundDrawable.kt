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
 * Fills a rounded rectangle with a triangular pointer at one corner. The pointer takes arrowSize2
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

        // arrowSize is the pointer's width along the edge. arrowSize2 is its depth into the bounds
        // and matches the padding of 6 in TooltipView.setArrow.
        val arrowSize = context.dimenToPixelsFloat(TooltipView.ARROW_SIZE)
        val arrowSize2 = context.dimenToPixelsFloat(6)

        // Corner radius. Each arc box is radius * 2 square, e.g. 16 wide for a radius of 8.
        val radius = context.dimenToPixelsFloat(8)

        when (pointerPosition) {
            PointerPosition.BOTTOM_LEFT -> buildBottomLeftPath(w, h, arrowSize, arrowSize2, radius)
            PointerPosition.BOTTOM_RIGHT -> buildBottomRightPath(w, h, arrowSize, arrowSize2, radius)
            PointerPosition.TOP_LEFT -> buildTopLeftPath(w, h, arrowSize, arrowSize2, radius)
            PointerPosition.TOP_RIGHT -> buildTopRightPath(w, h, arrowSize, arrowSize2, radius)
        }
    }

    /**
     * The body ends at h - arrowSize2, for example y = 94 when h = 100 and arrowSize2 = 6. The
     * pointer tip sits at (0, h).
     */
    private fun buildBottomLeftPath(w: Float, h: Float, arrowSize: Float, arrowSize2: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(radius, 0f)
            lineTo(w - radius, 0f)
            // Android angles start at +x and increase downward, so starting at 270° and sweeping
            // 90° draws the top-right corner clockwise.
            arcTo(w - radius * 2, 0f, w, radius * 2, 270f, 90f, false)
            lineTo(w, h - arrowSize2)
            arcTo(w - radius * 2, h - arrowSize2 - radius * 2, w, h - arrowSize2, 0f, 90f, false)
            lineTo(arrowSize, h - arrowSize2)
            lineTo(0f, h)
            lineTo(0f, radius)
            arcTo(0f, 0f, radius * 2, radius * 2, 180f, 90f, false)
        }
    }

    /**
     * The tip is at (0, 0) and the body starts at y = arrowSize2.
     */
    private fun buildTopLeftPath(w: Float, h: Float, arrowSize: Float, arrowSize2: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(0f, 0f)
            lineTo(arrowSize, arrowSize2)
            lineTo(w - radius, arrowSize2)
            arcTo(w - radius * 2, arrowSize2, w, arrowSize2 + radius * 2, 270f, 90f, false)
            lineTo(w, h - radius)
            arcTo(w - radius * 2, h - radius * 2, w, h, 0f, 90f, false)
            lineTo(radius, h)
            arcTo(0f, h - radius * 2, radius * 2, h, 90f, 90f, false)
            lineTo(0f, 0f)
        }
    }

    /**
     * The tip is at (w, h) and the body ends at h - arrowSize2.
     */
    private fun buildBottomRightPath(w: Float, h: Float, arrowSize: Float, arrowSize2: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(radius, 0f)
            lineTo(w - radius, 0f)
            arcTo(w - radius * 2, 0f, w, radius * 2, 270f, 90f, false)
            lineTo(w, h)
            lineTo(w - arrowSize, h - arrowSize2)
            lineTo(radius, h - arrowSize2)
            arcTo(0f, h - radius * 2 - arrowSize2, radius * 2, h - arrowSize2, 90f, 90f, false)
            lineTo(0f, radius)
            arcTo(0f, 0f, radius * 2, radius * 2, 180f, 90f, false)
        }
    }

    /**
     * The tip is at (w, 0) and the body starts at y = arrowSize2.
     */
    private fun buildTopRightPath(w: Float, h: Float, arrowSize: Float, arrowSize2: Float, radius: Float) {
        path.apply {
            reset()
            moveTo(radius, arrowSize2)
            lineTo(w - arrowSize, arrowSize2)
            lineTo(w, 0f)
            lineTo(w, h - radius)
            arcTo(w - radius * 2, h - radius * 2, w, h, 0f, 90f, false)
            lineTo(radius, h)
            arcTo(0f, h - radius * 2, radius * 2, h, 90f, 90f, false)
            lineTo(0f, h - arrowSize2 - radius)
            arcTo(0f, arrowSize2, radius * 2, arrowSize2 + radius * 2, 180f, 90f, false)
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
