/*
 * Holds the two chart views. Each holder builds its own chart view from the parent's context and
 * wraps it in the matching binding. Its bind call then forwards either the loaded earnings with
 * their visibility flag or, for a skeleton, null and false.
 */
package com.tornedex.btfe.earnings.ui.view

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.earnings.databinding.MonthlyEarningsChartBinding
import com.tornedex.btfe.earnings.databinding.YearlyEarningsChartBinding
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class ChartViewHolder(viewBinding: ViewBinding) :
    BindingViewHolder<ViewBinding>(viewBinding) {

    class MonthlyViewHolder(parent: ViewGroup) :
        ChartViewHolder(MonthlyEarningsChartBinding.bind(MyEarningsChartMonthly(parent.context))) {

        /**
         * The binding root is the chart view built in the constructor, so both casts match the
         * object that was bound.
         */
        fun bindStats(stats: ChartItem.MonthlyChartItem) = when (stats) {
            is ChartItem.MonthlyChartItem.NonSkeleton -> {
                ((binding as MonthlyEarningsChartBinding).root as MyEarningsChartMonthly).setThisYearEarningsData(
                    stats.items, stats.isVisible
                )
            }

            // Null makes the monthly chart show skeleton bars, hide its slider and clear its
            // animation state, so the next loaded data with animation counts up again.
            ChartItem.MonthlyChartItem.MonthlySkeleton -> {
                ((binding as MonthlyEarningsChartBinding).root as MyEarningsChartMonthly).setThisYearEarningsData(
                    null, false
                )
            }
        }
    }

    class YearlyViewHolder(parent: ViewGroup) :
        ChartViewHolder(YearlyEarningsChartBinding.bind(MyEarningsChartYearly(parent.context))) {

        fun bindStats(stats: ChartItem.YearlyChartItem) = when (stats) {
            is ChartItem.YearlyChartItem.NonSkeleton -> {
                ((binding as YearlyEarningsChartBinding).root as MyEarningsChartYearly).setEarningsData(
                    stats.items, stats.isVisible
                )
            }

            // A skeleton passes no data and false, the same call shape as the monthly holder uses.
            ChartItem.YearlyChartItem.YearlySkeleton -> {
                ((binding as YearlyEarningsChartBinding).root as MyEarningsChartYearly).setEarningsData(
                    null, false
                )
            }
        }
    }
}
