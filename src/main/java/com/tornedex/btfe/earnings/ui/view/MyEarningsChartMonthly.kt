/*
 * Draws a twelve-bar chart of this year's earnings by month, with a slider for picking a bar and a
 * speech-bubble label over the chosen bar. setThisYearEarningsData fills each bar's state, then
 * after layout it insets the slider, moves it to the current month and caps selection there.
 * Slider moves call selectBar, which restyles the bars and moves the label. With animation, the
 * current month's bar starts a count-up of its amount, and the slider stays disabled until the
 * count-up ends.
 */
package com.tornedex.btfe.earnings.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.MonthlyEarningsChartBinding
import com.tornedex.btfe.earnings.ui.util.SpeechBubbleDrawable
import com.tornedex.btfe.extensions.formatCurrency
import com.tornedex.btfe.extensions.requirecontext.updateConstraints
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.models.StatsItem
import com.tornedex.btfe.earnings.ui.view.MonthLabelsKt.monthNameRes
import com.tornedex.btfe.earnings.ui.view.MonthLabelsKt.monthPrefixRes
import com.tornedex.btfe.models.ThisYearEarnings
import com.google.android.material.slider.Slider
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class MyEarningsChartMonthly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Index of the highlighted bar; -1 until the first selection.
     */
    private var selectedIndex: Int = -1
    /**
     * Highest slider position that can be kept, the current month's index; -1 means no cap yet.
     */
    private var maxSelectableIndex: Int = -1
    private val binding: MonthlyEarningsChartBinding =
        MonthlyEarningsChartBinding.inflate(layoutInflater, this)
    private val bars = listOf(
        binding.monthOneBar,
        binding.monthTwoBar,
        binding.monthThreeBar,
        binding.monthFourBar,
        binding.monthFiveBar,
        binding.monthSixBar,
        binding.monthSevenBar,
        binding.monthEightBar,
        binding.monthNineBar,
        binding.monthTenBar,
        binding.monthElevenBar,
        binding.monthTwelveBar
    )
    /**
     * Whether the last data call asked for animation, so the count-up runs only when animation is
     * first turned on and is not restarted by repeat calls.
     */
    private var wasAnimated: Boolean = false
    /**
     * Read once on first use, so later offsets are added to the layout's own margins instead of
     * piling up on earlier ones.
     */
    private val sliderBaseMargins: Pair<Int, Int> by lazy {
        (binding.slider.layoutParams as MarginLayoutParams).let { it.marginStart to it.marginEnd }
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            // These resolve to the chart view, not the params, and turn off clipping so children
            // such as the label can draw past its bounds.
            clipChildren = false
            clipToPadding = false
        }

        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit

            // On release the value snaps to a whole index, or back to the cap if dragged past it:
            // with a cap of 4, letting go at 6.3 gives 4 and at 2.6 gives 3.
            override fun onStopTrackingTouch(slider: Slider) {
                if (slider.value > maxSelectableIndex && maxSelectableIndex != -1) {
                    slider.value = maxSelectableIndex.toFloat()
                } else {
                    slider.value = slider.value.roundToInt().toFloat()
                }
            }
        })
        binding.slider.addOnChangeListener { _, value, _ ->
            val isNotTooFar = value <= maxSelectableIndex || maxSelectableIndex == -1
            val index: Int = value.roundToInt()

            // Selects only raw values at or below the cap whose rounded index differs from the
            // current choice and names one of the twelve bars.
            if (isNotTooFar && selectedIndex != index && index < bars.size) {
                selectBar(index)
            }
        }
    }

    private fun resetBars() {
        bars.forEach { it.applyNormalStyle() }
    }

    /**
     * Every bar is reset before the chosen one is highlighted, so only one bar looks selected.
     */
    private fun selectBar(index: Int) {
        selectedIndex = index

        resetBars()

        val selected = bars[selectedIndex].apply { applyHighlightStyle() }

        binding.count.apply {
            background = SpeechBubbleDrawable(context)

            // While the bar is still growing, its animation reports the bar's top and the label
            // follows it; the text is left to animateTotal.
            if (selected.animating) {
                selected.onProgressBarAnimation = { top ->
                    binding.count.visibility = View.VISIBLE

                    layoutParams = (layoutParams as MarginLayoutParams).apply {
                        setMargins(leftMargin, top, rightMargin, bottomMargin)
                    }
                }
            } else {
                // A settled bar gets its amount, and the label moves straight to the bar's
                // vertical offset.
                binding.count.visibility = View.VISIBLE
                binding.count.text = selected.dollarAmount
                layoutParams = (layoutParams as MarginLayoutParams).apply {
                    setMargins(
                        leftMargin,
                        selected.getVerticalOffset(),
                        rightMargin,
                        bottomMargin
                    )
                }
            }
        }

        // Tying both sides of the label to the bar centres it horizontally over that bar.
        updateConstraints {
            connect(
                binding.count.id,
                ConstraintSet.START,
                selected.id,
                ConstraintSet.START
            )

            connect(binding.count.id, ConstraintSet.END, selected.id, ConstraintSet.END)
        }
    }

    fun setThisYearEarningsData(earnings: ThisYearEarnings?, animate: Boolean) {
        // No data shows skeleton bars, hides the slider and clears wasAnimated.
        if (earnings == null) {
            wasAnimated = false
            bars.forEach { it.applyState(ChartBar.BarState.Skeleton(false)) }
            binding.slider.visibility = View.INVISIBLE
            return
        }

        binding.slider.visibility = View.VISIBLE

        val current = earnings.currentMonth
        // Months are placed on bars by position, so the first entry from the start month fills the
        // first bar.
        val monthly = earnings.monthlyBreakdown(earnings.yearStartMonth).asSequence().toList()
        // A zero maximum is replaced by one, so the division below never divides by zero.
        val max = with(earnings.maxEarnings) { if (toDouble() == 0.0) BigDecimal.ONE else this }
        // Bars get their height whenever animation is requested (the chart's page is shown);
        // otherwise the percent is 0. The count-up of the total only starts when animation is
        // requested and the previous data was not animated.
        val shouldAnimateTop = !wasAnimated && animate
        wasAnimated = animate

        monthly.forEachIndexed { index, month ->

            val bar = bars[index]
            val isHighlighted = month.month == current

            // Only the current month's bar starts the count-up, and the slider stays disabled
            // until animateTotal's end handler turns it back on.
            if (isHighlighted && shouldAnimateTop) {
                bar.onAnimationStart = {
                    animateTotal(month.amount)
                    binding.slider.isEnabled = false
                }
            }

            val accessibility = bar.resources.getString(
                R.string.school_earnings_accessibility_announcement_month,
                month.amount.formatCurrency(),
                bar.resources.getString(monthNameRes(month.month))
            )

            val data = ChartBar.BarState.NonSkeleton(
                accessibilityString = accessibility,
                isHighlighted = isHighlighted,
                percentage = if (animate) {
                    // The result keeps the scale of month.amount: 250.00 over 1000.00 gives 0.25,
                    // while 250 over 1000 with no decimals rounds to 0.
                    month.amount.divide(max, RoundingMode.HALF_EVEN).toFloat()
                } else {
                    0f
                },
                title = bar.context.getString(monthPrefixRes(month.month)),
                amount = month.amount.formatCurrency(),
                isFutureDate = month.future
            )

            bar.applyState(data)
        }

        // Deferred with post so bar width and layout state are read after the current pass.
        post {
            // Adds half a bar width minus 16 dp to each side margin: an 80 px bar at density 2
            // gives 40 - 32 = 8 px.
            val setOffset = bars.first().width / 2 - context.dpToPx(16).toInt()
            binding.slider.layoutParams = (binding.slider.layoutParams as MarginLayoutParams).apply {
                marginStart = sliderBaseMargins.first + setOffset
                marginEnd = sliderBaseMargins.second + setOffset
            }

            val index = bars.indexOfFirst { it.highlighted }
            val target = bars[index]

            // If the bar is already laid out, the slider is set now; otherwise BarLayoutListener
            // does the same after the bar's next layout.
            if (target.isLaidOut && !target.isLayoutRequested) {
                binding.slider.value = index.toFloat()
                maxSelectableIndex = index

                // Other indices are selected by the change listener when the slider value is set;
                // index 0 is selected directly.
                if (index == 0) {
                    selectBar(index)
                }
            } else {
                target.addOnLayoutChangeListener(
                    BarLayoutListener(
                        index
                    )
                )
            }
        }
    }

    /**
     * Counts the label up from 0 to newTotal over ANIMATION_DURATION ms and re-enables the slider
     * when it ends.
     */
    private fun animateTotal(newTotal: BigDecimal) {
        ValueAnimator().apply {
            setObjectValues(0.0, newTotal.toDouble())
            duration = ANIMATION_DURATION.toLong()
            // Straight-line interpolation: with a total of 1200, fraction 0.25 gives 300.0.
            setEvaluator { fraction, startValue, endValue ->
                (startValue as Double) + (endValue as Double - startValue) * fraction
            }
            addUpdateListener {
                val animatedValue = it.animatedValue as Double
                binding.count.text = animatedValue.formatCurrency()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    binding.slider.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }.start()
    }

    private companion object {
        private const val ANIMATION_DURATION = 500
    }

    /**
     * Waits for the highlighted bar's next layout, then caps and moves the slider as the laid-out
     * branch does.
     */
    private inner class BarLayoutListener(val index: Int) : OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removed first so it runs only once.
            view?.removeOnLayoutChangeListener(this)
            binding.slider.value = index.toFloat()
            maxSelectableIndex = index

            if (index == 0) {
                selectBar(index)
            }
        }
    }
}
