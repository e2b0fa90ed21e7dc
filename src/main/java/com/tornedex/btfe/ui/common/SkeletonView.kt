/*
 * Draws a rounded rectangle filled with a horizontal light-dark-light gradient that a looping
 * animator slides across the view as a loading shimmer. XML attributes choose the colors, corner
 * radius and an optional height cap. `onSizeChanged` computes the drawn rectangle and resets the
 * gradient. Each animator frame moves the gradient and redraws. Becoming visible starts the
 * animator, hiding it cancels it, and any frame that arrives while the view is detached also
 * cancels it.
 */
package com.tornedex.btfe.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.dpToPxFloat

class SkeletonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

  // Sweeps the shimmer gradient from one width left of the view to one width right of it.
  private val animator = ValueAnimator.ofFloat(-1f, 2f).apply {
    duration = 1500L
    interpolator = LinearInterpolator()
    repeatCount = ValueAnimator.INFINITE
    addUpdateListener(this@SkeletonView)
  }

  private var cornerRadius = context.dpToPxFloat(6)
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * At construction width and height are still 0, so this rectangle is empty until `onSizeChanged`
   * assigns real bounds.
   */
  private var bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
  /**
   * A value of 0 means no cap, and the full view height is used.
   */
  private var maxSkeletonHeight = 0f
  private var gradientColors: IntArray = intArrayOf()

  init {
    context.theme.obtainStyledAttributes(attrs, R.styleable.skeletonview_attributes, 0, 0).apply {
      try {
        maxSkeletonHeight = getDimension(R.styleable.skeletonview_attributes_maxSkeletonHeight, 0f)
        cornerRadius = getDimension(R.styleable.skeletonview_attributes_skeletonCornerRadius, cornerRadius)
        val gradientStart = getColor(R.styleable.skeletonview_attributes_gradientStart, context.getColor(R.color.skeleton_gradient_light))
        val gradientStop = getColor(R.styleable.skeletonview_attributes_gradientStop, context.getColor(R.color.skeleton_gradient_dark))
        // The start color is repeated at both ends, so with stops 0, 0.5 and 1 the dark band sits
        // in the middle of the gradient.
        gradientColors = intArrayOf(gradientStart, gradientStop, gradientStart)
      } finally {
        recycle()
      }
    }
  }

  private fun updateGradient(animatedValue: Float) {
    // For example, with a width of 200 an animated value of -1 places the gradient at -200..0. A
    // value of 2 places it at 400..600. CLAMP fills everything outside that span with the start
    // color.
    val startX = width * animatedValue
    val gradient = LinearGradient(
      startX,
      0f,
      startX + width,
      0f,
      gradientColors,
      floatArrayOf(0f, 0.5f, 1f),
      Shader.TileMode.CLAMP
    )
    paint.shader = gradient
  }

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // Frames can still arrive after detaching, so the animator stops itself rather than redrawing
    // a view that is off screen.
    if (isAttachedToWindow) {
      updateGradient(animator.animatedValue as Float)
      invalidate()
    } else {
      animator.cancel()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Center the skeleton vertically when it is limited to a maximum height.
    bounds = if (maxSkeletonHeight > 0f && maxSkeletonHeight < h) {
      // For example, a height of 100 with a cap of 40 gives an offset of 30, so the skeleton spans
      // 30..70.
      val offset = (h - maxSkeletonHeight) / 2
      RectF(0f, offset, w.toFloat(), offset + maxSkeletonHeight)
    } else {
      RectF(0f, 0f, w.toFloat(), h.toFloat())
    }
    // Rebuilds the shader for the new width at the sweep's starting position, so the first draw
    // after a resize matches the new size.
    updateGradient(-1f)
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    when (visibility) {
      View.INVISIBLE, View.GONE -> {
        animator.cancel()
      }

      View.VISIBLE -> {
        animator.start()
      }
    }
  }
}
