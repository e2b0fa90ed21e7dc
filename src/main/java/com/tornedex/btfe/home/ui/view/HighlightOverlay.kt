/*
 * Dims the whole view with the background_dim colour and draws highlightMaskPath over it with a
 * SRC paint, so the path area takes the cutout colour instead of blending with the dim. At first
 * both colours are the same, so the path cannot be seen against the dim. fadeOut animates the
 * cutout colour to transparent, which opens a clear hole, and fadeIn animates it back. Callers set
 * highlightMaskPath and are handed endAction once a fade finishes.
 */
package com.tornedex.btfe.home.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.tornedex.btfe.home.R

class HighlightOverlay
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {
        private val maskPaint: Paint
        private val cutoutPaint: Paint

        private val dimColor: Int
        // Setting this does not redraw by itself; the next invalidate, such as one from a fade
        // update, picks it up.
        var highlightMaskPath: Path

        init {
            // A software layer keeps the SRC cutout writing into this view's own bitmap, so a
            // transparent cutout shows the content underneath.
            setLayerType(LAYER_TYPE_SOFTWARE, null)

            dimColor = ContextCompat.getColor(context, R.color.background_dim)

            highlightMaskPath = Path()

            maskPaint = Paint().apply {
                color = dimColor
                isAntiAlias = true
                style = Paint.Style.FILL
            }

            cutoutPaint = Paint().apply {
                xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC)
                isAntiAlias = true
                color = dimColor
            }
        }

        fun fadeOut(
            duration: Long,
            endAction: () -> Unit
        ) {
            // E.g. with a duration of 300 the cutout goes from dimColor to fully transparent over
            // 300 ms, and endAction runs after the last frame.
            ValueAnimator.ofArgb(dimColor, Color.TRANSPARENT)
                .setDuration(duration).also { anim ->
                    anim.addUpdateListener { paint ->
                        cutoutPaint.color = paint.animatedValue as Int
                        invalidate()
                    }

                    anim.addListener(object : Animator.AnimatorListener {
                        // Android also calls onAnimationEnd after a cancel, so endAction runs in
                        // that case too.
                        override fun onAnimationEnd(animation: Animator) {
                            endAction()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }.start()
        }

        fun fadeIn(
            duration: Long,
            endAction: () -> Unit
        ) {
            // The reverse of fadeOut: the hole closes until the path is again the same colour as
            // the dim.
            ValueAnimator.ofArgb(Color.TRANSPARENT, dimColor)
                .setDuration(duration).also { anim ->
                    anim.addUpdateListener { paint ->
                        cutoutPaint.color = paint.animatedValue as Int
                        invalidate()
                    }

                    anim.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            endAction()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }.start()
        }

        override fun onDraw(canvas: Canvas) {
            // drawPaint fills the entire canvas with the dim colour, whatever the path covers.
            canvas.drawPaint(maskPaint)
            // Inside the path, SRC replaces the dim with cutoutPaint's current colour, which runs
            // from dimColor to transparent during a fade.
            canvas.drawPath(highlightMaskPath, cutoutPaint)
        }
    }
