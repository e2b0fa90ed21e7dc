/*
 * Draws a pulsing halo from six rings of the same base radius, centred in the view. Each ring
 * fades from haloColor to transparent while its path grows slightly, and the rings start 500 ms
 * apart so their fades overlap. Rings are rebuilt in onSizeChanged because their circles are
 * centred on the current size. Detaching cancels their animator sets, and attaching restarts any
 * that are not running. onDraw paints every ring and then clears the central circle with a
 * transparent SRC paint, so only the part of each ring grown past the base radius stays visible.
 */
package com.tornedex.btfe.home.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import com.tornedex.btfe.extensions.requirecontext.dpToPxFloat
import timber.log.Timber

class AnimatedHalo
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    
    companion object {
        //TODO: convert to color.xml if 2nd instance pops up
        @ColorInt
        var haloColor: Int = Color.parseColor("#AF2b66a5")
    }

    // Base circle radius, 27 dp converted to pixels once at construction.
    private val radius = dpToPxFloat(context, 27)

    // Empty until the first onSizeChanged, so before that onDraw only draws the clear circle.
    private val rings = ArrayList<Ring>()
    private val clearPaint: Paint
    private val circlePath: Path = Path()

    inner class Ring(
        startDelay: Long
    ) {
        val paint: Paint
        var path: Path

        val scaleAnimator: ValueAnimator
        val colorAnimator: ValueAnimator

        val animatorSet: AnimatorSet

        init {
            //path for circle to animate
            path = Path()
            // Reads the outer view's width and height; rings are built in onSizeChanged, when
            // these already hold the new size.
            path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)

            //paint to fill the shape
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = haloColor

            //scaler
            //TODO: maybe turn into alpha animation instead?
            scaleAnimator =
                ValueAnimator.ofFloat(1f, 1.01f)
                    .also { animator ->
                        animator.duration = 3000
                        animator.repeatCount = ValueAnimator.INFINITE
                        animator.repeatMode = ValueAnimator.RESTART

                        // Each update scales the current path, not the base circle, so the factors
                        // compound over a cycle; e.g. two updates at 1.01 give about 1.0201.
                        animator.addUpdateListener { animation ->
                            val scaleValue = animation.animatedValue as Float

                            val matrix = Matrix()
                            matrix.setScale(scaleValue, scaleValue, width / 2f, height / 2f)
                            path.transform(matrix)

                            invalidate()
                        }

                        animator.addListener(object : Animator.AnimatorListener {
                            // Resets to the base circle at each repeat and undoes the compounded
                            // scale from the previous cycle.
                            override fun onAnimationRepeat(animation: Animator) {
                                path.reset()
                                path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        animator.addListener(EndLogListener())
                        animator.addListener(CancelLogListener())
                        animator.addPauseListener(PauseLogListener())
                    }

            //color loop
            colorAnimator = ValueAnimator.ofArgb(haloColor, 0).also { animator ->
                animator.duration = 3000
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.RESTART

                animator.addUpdateListener { animation ->
                    val fillColor = animation.animatedValue as Int
                    paint.color = fillColor
                    invalidate()
                }

                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Puts the opaque start colour back at once at each repeat, so the ring
                        // begins the cycle visible.
                        paint.color = haloColor
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }

            //set
            animatorSet = AnimatorSet().apply {
                // The set hands this interpolator to both child animators, so the fade and the
                // growth ease in and out together.
                interpolator = AccelerateDecelerateInterpolator()
                // Set per ring from i * 500 in onSizeChanged, so the six rings start at 0, 500, …,
                // 2500 ms.
                this.startDelay = startDelay
                playTogether(scaleAnimator, colorAnimator)
            }
        }

        fun start() {
            animatorSet.start()
        }

        // This listener and the two below only log events from the scale animator and change no
        // state.
        inner class PauseLogListener : Animator.AnimatorPauseListener {
            override fun onAnimationPause(animation: Animator) {
                Timber.d("== doOnPause , scale")
            }

            override fun onAnimationResume(animation: Animator) {
            }
        }

        inner class CancelLogListener : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                Timber.d("== doOnCancel , scale")
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }

        inner class EndLogListener : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                Timber.d("== doOnEnd , scale")
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }
    }

    init {
        // A software layer gives the view its own bitmap, so the SRC transparent circle replaces
        // the ring pixels drawn in this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        //You can try to customize Xfermode SRC
        clearPaint = Paint().also { paint ->
            paint.xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC)
            paint.isAntiAlias = true
            paint.color = Color.TRANSPARENT
        }
    }

    // Rings kept from an earlier attach were cancelled on detach; start them again from the base circle.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rings.forEach { ring ->
            if (!ring.animatorSet.isStarted) {
                ring.path.reset()
                ring.path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
                ring.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animators, which would otherwise keep calling invalidate on a view
        // that is off screen.
        rings.forEach { ring ->
            ring.animatorSet.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (ring in rings) {
            canvas.drawPath(ring.path, ring.paint)
        }

        // Drawn after the rings so that it clears their centres.
        canvas.drawPath(circlePath, clearPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // stop the old rings' endless animations before replacing them
        rings.forEach { ring ->
            ring.animatorSet.cancel()
        }
        rings.clear()
        // Builds six rings, for i from 0 to 5, each delayed by 500 ms more than the one before.
        for (i in 0..5) {
            val ring = Ring(i * 500L)
            rings.add(ring)
            ring.start()
        }
        circlePath.reset()
        // Uses the new w and h directly to centre the clearing circle on the new size.
        circlePath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW)
    }
}
