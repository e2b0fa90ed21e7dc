package com.tornedex.btfe.earnings.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import com.tornedex.btfe.R
import com.tornedex.btfe.earnings.R.dimen
import com.tornedex.btfe.earnings.R.styleable
import com.tornedex.btfe.earnings.databinding.ChartBarBinding
import com.tornedex.btfe.extensions.requirecontext.dpToPxInt
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A progressive change bar for the earnings chart.
 */
class ChartBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflates with this view as parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ChartBarBinding.inflate(requireLayoutInflater(), this)
    private var progressWidth: Int = 0
    private var labelRotate: Boolean = false
    private var accessibilityString: String? = null

    /**
     * Get the current Y offset of the progress bar.
     */
    fun getVerticalOffset(): Int {
        return binding.progress.y.toInt()
    }

    sealed class BarState {
        data class NonSkeleton(
            val accessibilityString: String? = null,
            val isHighlighted: Boolean,
            val percentage: Float,
            val title: String,
            val amount: String,
            val isFutureDate: Boolean = false
        ) : BarState()

        data class Skeleton(
            val isHighlighted: Boolean
        ) : BarState()
    }

    // The dollar amount of this bar.
    var dollarAmount: String = ""

    // The highlighted state of this bar.
    var highlighted: Boolean = false

    // Callback called when the progress bar is animated, with the top offset of the progress bar.
    var onProgressBarAnimation: ((Int) -> Unit)? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            styleable.vertical_bar_attributes,
            defStyleAttr,
            defStyleRes
        ).apply {
            progressWidth =
                getDimensionPixelSize(
                    styleable.vertical_bar_attributes_progressWidth,
                    context.dpToPxInt(8)
                )
            labelRotate = getBoolean(styleable.vertical_bar_attributes_labelRotate, false)
            // The TypedArray must be recycled, and only after both attributes are read.
            recycle()
        }

        /**
         * Apply initial properties.
         */
        binding.progress.updateLayoutParams { width = progressWidth }
        // When labelRotate is true the label stays unrotated, and width 0 lets constraints size
        // it. Otherwise it is turned -90° with a fixed 35dp width, because rotation does not
        // change the measured bounds.
        if (labelRotate) {
            binding.label.updateLayoutParams { width = 0 }
            binding.label.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            binding.label.rotation = 0f
            binding.labelSkeleton.rotation = 0f
        } else {
            binding.label.updateLayoutParams { width = context.dpToPxInt(35) }
            binding.label.gravity = Gravity.END
            binding.label.rotation = -90f
            binding.labelSkeleton.rotation = -90f
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val percentage = animation.animatedValue as Float
        val containerHeight = binding.progressContainer.height

        // Before layout the container height is 0, and the weight is left alone to avoid dividing
        // by zero. The lower bound keeps the bar at least chart_bar_progress_min_height tall: a
        // 4px minimum in a 200px container gives 0.02, so 0.01 becomes 0.02. A container shorter
        // than that minimum makes coerceIn throw.
        if (containerHeight > 0) {
            // The progress height is this share of the container (its layout height is a percent).
            val verticalWeight = (percentage).coerceIn(
                resources.getDimension(dimen.chart_bar_progress_min_height) / containerHeight,
                1f
            )
            binding.progress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // A height the highlight pinned would override the percent.
                this.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                this.matchConstraintPercentHeight = verticalWeight
            }
        }

        // Notify the callback of the top vertical offset of the progress bar.
        // The progress height is at least chart_bar_progress_min_height, and the offset
        // is the progressContainer height minus the progressHeight.
        val progressHeight = max(
            (percentage * binding.progressContainer.height).roundToInt(),
            resources.getDimension(dimen.chart_bar_progress_min_height).toInt()
        )
        // Example: a 200px container at 0.5 gives a height of 100 and an offset of 100. With an
        // unlaid container (height 0) the offset comes out negative.
        val topPadding: Int = binding.progressContainer.height - progressHeight
        onProgressBarAnimation?.invoke(topPadding)
    }

    // Allow external condition to fetch the animating state of this bar.
    var animating: Boolean = false
        private set

    // Called when the animation starts.
    var onAnimationStart: (() -> Unit)? = null

    /**
     * Animates the progress bar with the new percentage.
     */
    fun animateProgress(percentage: Float) {
        // Always animates from 0 over 500ms. Each call creates a separate animator, and earlier
        // ones are not cancelled.
        ValueAnimator.ofFloat(0f, percentage).apply {
            duration = 500L
            addUpdateListener(::onAnimationUpdate)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    onAnimationStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // On end both callbacks are cleared. Callers must set onProgressBarAnimation and
            // onAnimationStart again before each animateProgress call to receive events.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    onProgressBarAnimation = null
                    onAnimationStart = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    /**
     * Apply the state provided to the bar.
     */
    fun applyState(binding: BarState) {
        // Here `binding` is the BarState parameter, which shadows the view binding property.
        when (binding) {
            is BarState.NonSkeleton -> {
                updateBar(
                    accessibilityString = binding.accessibilityString,
                    isSkeletonized = false,
                    isHighlighted = binding.isHighlighted,
                    percentage = binding.percentage,
                    title = binding.title,
                    dollarAmount = binding.amount,
                    isFutureDate = binding.isFutureDate
                )
            }
            is BarState.Skeleton -> {
                updateBar(
                    accessibilityString = null,
                    isSkeletonized = true,
                    isHighlighted = false,
                    percentage = 0f,
                    title = null,
                    dollarAmount = "",
                    isFutureDate = false
                )
            }
        }
    }

    private fun updateBar(
        accessibilityString: String?,
        isSkeletonized: Boolean,
        isHighlighted: Boolean,
        percentage: Float,
        title: String?,
        dollarAmount: String,
        isFutureDate: Boolean
    ) {
        this.accessibilityString = accessibilityString

        // Set the dollar amount for the bar.
        this.dollarAmount = dollarAmount

        // Set this bar's label.
        binding.label.text = title

        // Skeletonized bar shows the label skeleton instead of the label.
        binding.label.visibility = if (isSkeletonized) View.INVISIBLE else View.VISIBLE
        binding.labelSkeleton.visibility = if (isSkeletonized) View.VISIBLE else View.INVISIBLE

        // Perform the progress animation.
        if (!isSkeletonized) {
            animateProgress(percentage)
        } else {
            // Skeleton bars skip the animation and take the minimum height through
            // applyProgressScale.
            applyProgressScale()
        }

        // Update the highlighted state of the bar.
        if (isHighlighted) {
            applyHighlightStyle()
        } else {
            applyNormalStyle()
        }

        // Tint the progress bar azure unless it is a future date or skeletonized.
        if (!isFutureDate) {
            // Skeleton and future-date bars keep whatever tint was set before.
            if (!isSkeletonized) {
                binding.progress.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.azure))
            }
        }
    }

    fun applyNormalStyle() {
        highlighted = false
        binding.label.setTextColor(context.getColor(R.color.text_dark_secondary))
        binding.label.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.regular), Typeface.NORMAL)

        // Pull the red highlight down to match the background.
        binding.root.translationZ = 0f

        // Release the height the highlight pinned, so the bar takes its percent height again.
        binding.progress.updateLayoutParams { height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT }
    }

    fun applyHighlightStyle() {
        highlighted = true
        binding.label.setTextColor(context.getColor(R.color.text_attention_red_2))

        // Keep the current progress height.
        val currentHeight = binding.progress.height
        binding.label.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.bold), Typeface.NORMAL)

        // Pin the progress height to its current value unless the bar is animating. Normal style
        // and the next animation release it.
        if (!animating) {
            binding.progress.updateLayoutParams { height = currentHeight }
        }

        // Push the highlighted bar above everything else.
        binding.root.translationZ = 999f

        // Announced only when the last applied state carried an accessibility string.
        accessibilityString?.apply {
            announceForAccessibility(this)
        }
    }

    /**
     * Applies the minimum progress height as the progress bar's height percent
     * once the progress container is laid out.
     */
    fun applyProgressScale() {
        val container = binding.progressContainer

        // The container is already laid out.
        if (container.isLaidOut && !container.isLayoutRequested) {
            val containerHeight = container.height
            if (containerHeight > 0) {
                // Example: a 4px minimum in a 200px container gives a weight of 0.02.
                val minVerticalWeight =
                    resources.getDimension(dimen.chart_bar_progress_min_height) / containerHeight
                binding.progress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.matchConstraintPercentHeight = minVerticalWeight
                }
            }
        } else {
            // Otherwise wait for the next layout of the container.
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Remove the listener right away.
                    view.removeOnLayoutChangeListener(this)

                    val containerHeight = view.height
                    if (containerHeight > 0) {
                        val minVerticalWeight =
                            resources.getDimension(dimen.chart_bar_progress_min_height) / containerHeight
                        binding.progress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            this.matchConstraintPercentHeight = minVerticalWeight
                        }
                    }
                }
            })
        }
    }
}
