/*
 * Draws a tinted overlay with two vertical white guide lines, each inset 10% of the width from its
 * side, and a cleared window between them. It then lets its inflated child views draw on top. All
 * drawing happens in dispatchDraw on every frame, which reuses the path, bounds and clear-mode
 * fields.
 */
package com.tornedex.btfe.scan.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.dpToPxFloat
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.scan.R
import com.tornedex.btfe.scan.databinding.CaptureScanGuidelinesBinding
import com.tornedex.btfe.R as CoreR

class CapturePositioningGuide @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val path = Path()
    private val bounds = RectF()
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    init {
        CaptureScanGuidelinesBinding.inflate(layoutInflaterOf, this)
    }

    @Suppress("MagicNumber")
    override fun dispatchDraw(canvas: Canvas) {
        // For a 1000 px wide view, the lines sit at x = 100 and x = 900.
        val offset = width * 0.1f

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The hardware layer gives the CLEAR drawing below an offscreen buffer to erase, so
        // cleared pixels become transparent and show what lies behind the view.
        setLayerType(LAYER_TYPE_HARDWARE, paint)

        paint.color = context.getColor(R.color.scan_capture_positioning_background)
        paint.style = Paint.Style.FILL
        canvas.drawPaint(paint)

        paint.style = Paint.Style.STROKE
        paint.color = context.getColor(CoreR.color.always_white)
        paint.strokeWidth = dpToPxFloat(context, 2)

        path.reset()
        path.moveTo(offset, height.toFloat())
        path.lineTo(offset, 0f)
        canvas.drawPath(path, paint)

        path.reset()
        path.moveTo(width - offset, 0f)
        path.lineTo(width - offset, height.toFloat())
        canvas.drawPath(path, paint)

        // Area between the two guide lines is cleared to show the content behind
        bounds.set(
            offset + dpToPxFloat(context, 1),
            0f,
            width - offset - dpToPxFloat(context, 1),
            height.toFloat(),
        )

        // The 2 dp stroke spans 1 dp on each side of a line, so insetting the cleared rectangle by
        // 1 dp keeps both strokes fully visible.
        paint.style = Paint.Style.FILL
        paint.xfermode = clearMode
        canvas.drawRect(bounds, paint)

        // Children are drawn last, so they appear over both the overlay and the cleared window.
        super.dispatchDraw(canvas)
    }
}
