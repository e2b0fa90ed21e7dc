/*
 * Draws one chart bar as a spacer and a progress view whose heights share a fixed total, plus a
 * label and a count that is animated up to its value. init reads the thickness and total height
 * from the vertical_bar_attributes styleable, each defaulting to 8dp. bind maps a BarState onto
 * render. render sets the colours and fonts for the highlighted state, swaps the label for its
 * skeleton, resizes spacer and bar, and restarts the count animation.
 */
package com.tornedex.btfe.earnings.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.VerticalBarBinding
import com.tornedex.btfe.earnings.ui.animation.IntValueAnimation
import com.tornedex.btfe.earnings.ui.util.BubbleDrawable
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import kotlin.math.max
import kotlin.math.min

class VerticalBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = VerticalBarBinding.inflate(requireLayoutInflater(), this)
    /**
     * progressWidth is both the bar's thickness and its minimum height; progressHeight is the
     * total height that spacer and bar share.
     */
    private var progressWidth = 0
    private var progressHeight = 0

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.vertical_bar_attributes, defStyleAttr, defStyleRes)

        progressWidth = array.getDimensionPixelSize(
            R.styleable.vertical_bar_attributes_progressWidth,
            dpToPx(context, 8)
        )

        progressHeight = array.getDimensionPixelSize(
            R.styleable.vertical_bar_attributes_progressHeight,
            dpToPx(context, 8)
        )

        // The TypedArray is recycled once both sizes have been read.
        array.recycle()

        // The bar starts at its minimum: a square progressWidth by progressWidth, with the spacer
        // taking the rest of the height.
        binding.spacer.layoutParams = binding.spacer.layoutParams.apply {
            height = progressHeight - progressWidth
        }

        binding.progress.layoutParams = binding.progress.layoutParams.apply {
            height = progressWidth
            width = progressWidth
        }
    }

    /**
     * Skeleton states render with percentage 0, so the bar sits at its minimum height with no
     * title and a count of 0.
     */
    fun bind(state: BarState) {
        when (state) {
            is BarState.NonSkeleton -> render(
                isSkeletonized = false,
                isHighlighted = state.isHighlighted,
                isCollapsed = state.isCollapsed,
                percentage = state.percentage,
                title = state.title,
                count = state.count
            )
            is BarState.Skeleton -> render(
                isSkeletonized = true,
                isHighlighted = state.isHighlighted,
                isCollapsed = state.isCollapsed,
                percentage = 0f,
                title = null,
                count = 0
            )
        }
    }

    fun render(
        isSkeletonized: Boolean,
        isHighlighted: Boolean,
        isCollapsed: Boolean,
        percentage: Float,
        title: String?,
        count: Int,
    ) {
        // Bar height is clamped between the progress width and the full height
        val fixedPercentage = min((percentage * progressHeight).toInt(), progressHeight)
        // e.g. with progressHeight 200 and progressWidth 8: 0.5 gives 100; 0.01 gives 2, raised to
        // 8; 1.5 gives 300, capped at 200.
        val modifiedPercentage = max(fixedPercentage, progressWidth)

        if (isHighlighted) {
            binding.countBackground.background = BubbleDrawable(context)
            binding.count.setTextColor(context.getColor(com.tornedex.btfe.R.color.always_white))
            binding.label.setTextColor(context.getColor(com.tornedex.btfe.R.color.text_attention_red_2))

            binding.label.typeface = Typeface.create(ResourcesCompat.getFont(context, com.tornedex.btfe.R.font.bold), Typeface.NORMAL)
        } else {
            binding.countBackground.background = null
            binding.count.setTextColor(context.getColor(com.tornedex.btfe.R.color.text_attention_red_2))
            binding.label.setTextColor(context.getColor(com.tornedex.btfe.R.color.text_dark_secondary))
            binding.label.typeface = Typeface.create(ResourcesCompat.getFont(context, com.tornedex.btfe.R.font.regular), Typeface.NORMAL)
        }

        binding.label.text = title
        // countInvisible receives the final number at once, while the visible count is animated
        // toward it.
        binding.countInvisible.text = count.toString()

        binding.label.visibility = if (isSkeletonized) INVISIBLE else VISIBLE
        binding.labelSkeleton.visibility = if (isSkeletonized) VISIBLE else INVISIBLE

        binding.spacer.layoutParams = binding.spacer.layoutParams.apply {
            // Spacer plus bar add up to progressHeight, e.g. 200 - 100 = 100. The floor of 1
            // leaves a 1px spacer above a full bar, and a collapsed bar keeps only that 1px
            // spacer.
            height = if (isCollapsed) 1 else max(1, progressHeight - modifiedPercentage)
        }

        binding.progress.layoutParams = binding.progress.layoutParams.apply {
            height = modifiedPercentage
        }

        with(binding.count) {
            // Clears any animation left from an earlier render before a new one starts writing the
            // count text.
            clearAnimation()
            // The animation is built from 0 to count with 500L; its callback writes each value it
            // produces into the count text.
            val animation = IntValueAnimation(0, count, 500L) {
                binding.count.text = it.toString()
            }
            startAnimation(animation)
        }
    }

    /**
     * Skeleton carries only the highlight and collapse flags. NonSkeleton adds the fraction of
     * full height, the label text and the count.
     */
    sealed class BarState {
        data class Skeleton(val isHighlighted: Boolean, val isCollapsed: Boolean) : BarState()
        data class NonSkeleton(
            val isHighlighted: Boolean,
            val isCollapsed: Boolean,
            val percentage: Float,
            val title: String,
            val count: Int,
        ) : BarState()
    }
}
