/*
 * Draws a dimmed layer over the image with a transparent rounded scanning window, 200dp tall,
 * centred vertically and inset 16dp from each side. The window is outlined by a 2dp border whose
 * 16dp corners stay full white while the middle of each side is recoloured.
 */
package com.tornedex.btfe.missingearnings.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.dpToPx

internal class BarcodeScannerOverlay
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

  private val frameCopy = RectF()
  private val frameRect = RectF()

  private val dstAtopMode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
  private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val centerY = (height / 2).toFloat()
    frameRect.set(
        context.dpToPx(16),
        centerY - context.dpToPx(100),
        width - context.dpToPx(16),
        centerY + context.dpToPx(100))
    frameCopy.set(frameRect)

    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Puts drawing into a hardware layer so the DST_ATOP and CLEAR passes below act on this view's
    // own pixels.
    setLayerType(LAYER_TYPE_HARDWARE, mPaint)
    mPaint.setColor(context.getColor(R.color.black_50))
    mPaint.setStyle(Paint.Style.FILL)

    canvas.drawPaint(mPaint)
    mPaint.setColor(context.getColor(R.color.always_white))
    canvas.drawRoundRect(
        frameRect,
        context.dpToPx(8),
        context.dpToPx(8),
        mPaint,
    )

    mPaint.setColor(context.getColor(R.color.white_25))
    // The two rects cover all of the white frame except its four 16dp corner squares. DST_ATOP
    // changes only pixels already drawn, so the corners keep the solid white.
    mPaint.setXfermode(dstAtopMode)

    frameCopy.inset(context.dpToPx(16), 0f)
    canvas.drawRect(frameCopy, mPaint)

    frameCopy.set(frameRect)
    frameCopy.inset(0f, context.dpToPx(16))
    canvas.drawRect(frameCopy, mPaint)

    frameRect.inset(context.dpToPx(2), context.dpToPx(2))
    mPaint.setXfermode(clearMode)
    // Clears everything but a 2dp rim, so the camera shows through the window; radius 6dp keeps
    // the inner curve in step with the outer 8dp.
    canvas.drawRoundRect(frameRect, context.dpToPx(6), context.dpToPx(6), mPaint)
  }
}
