/*
 * Shows up to four yearly earnings bars and a slider that picks which year's total appears in the
 * count label. setEarningsData does one of two things. It either puts every bar in skeleton state
 * and hides the slider and count, or it keeps the latest years, scales each bar against the
 * largest total and selects the last bar. After that, slider changes call selectBar, which reads
 * the shared years list.
 */
package com.tornedex.btfe.earnings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.earnings.R
import com.tornedex.btfe.earnings.databinding.YearlyEarningsChartBinding
import com.tornedex.btfe.extensions.formatCurrency
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.models.AllTimeEarnings
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * The all-time page of the earnings history card: one bar per school year (up to four), the
 * slider picks the year whose total shows above the bars. The latest year starts selected.
 */
class MyEarningsChartYearly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: YearlyEarningsChartBinding = YearlyEarningsChartBinding.inflate(layoutInflater, this)
    private val bars = listOf(binding.yearOneBar, binding.yearTwoBar, binding.yearThreeBar, binding.yearFourBar)
    private var years: List<AllTimeEarnings> = emptyList()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Rounded values outside years are ignored, which covers any change while skeleton data
        // has emptied the list.
        binding.slider.addOnChangeListener { _, value, _ ->
            val index = value.roundToInt()
            if (index in years.indices) selectBar(index)
        }
    }

    /**
     * Null shows skeleton bars. Years are drawn oldest first, so the last bar is the latest year.
     */
    fun setEarningsData(earnings: List<AllTimeEarnings>?, animate: Boolean) {
        if (earnings == null) {
            years = emptyList()
            bars.forEach {
                it.visibility = View.VISIBLE
                it.applyState(ChartBar.BarState.Skeleton(false))
            }
            binding.slider.visibility = View.INVISIBLE
            binding.count.visibility = View.INVISIBLE
            return
        }

        // Sorting by start year and keeping the last four drops the oldest years when more than
        // four arrive; bars past years.size are hidden below.
        years = earnings.sortedBy { it.startYear }.takeLast(bars.size)
        // A zero or missing maximum becomes one, so the division never divides by zero; totals of
        // 50 and 200 give bars of 0.25 and 1.00.
        val max = years.maxOfOrNull { it.earnings }?.takeIf { it.signum() != 0 } ?: BigDecimal.ONE
        bars.forEachIndexed { index, bar ->
            val year = years.getOrNull(index)
            bar.visibility = if (year == null) View.GONE else View.VISIBLE
            year ?: return@forEachIndexed
            // Without animate, each bar gets a percentage of 0.
            bar.applyState(
                ChartBar.BarState.NonSkeleton(
                    accessibilityString = resources.getString(
                        R.string.school_earnings_accessibility_announcement_year,
                        year.earnings.formatCurrency(),
                        year.label
                    ),
                    isHighlighted = index == years.lastIndex,
                    percentage = if (animate) year.earnings.divide(max, 2, RoundingMode.HALF_EVEN).toFloat() else 0f,
                    title = year.label,
                    amount = year.earnings.formatCurrency()
                )
            )
        }

        binding.slider.visibility = if (years.size > 1) View.VISIBLE else View.INVISIBLE
        // A range needs at least two years, and putting the value on the last index keeps the
        // thumb on the latest year that is selected below.
        if (years.size > 1) {
            binding.slider.valueFrom = 0f
            binding.slider.valueTo = years.lastIndex.toFloat()
            binding.slider.stepSize = 1f
            binding.slider.value = years.lastIndex.toFloat()
        }
        if (years.isNotEmpty()) selectBar(years.lastIndex)
    }

    /**
     * Every bar is reset to normal style before one is highlighted, so only the chosen bar stays
     * highlighted; index must lie within years.
     */
    private fun selectBar(index: Int) {
        bars.forEach { it.applyNormalStyle() }
        bars[index].applyHighlightStyle()
        binding.count.visibility = View.VISIBLE
        binding.count.text = years[index].earnings.formatCurrency()
    }
}
