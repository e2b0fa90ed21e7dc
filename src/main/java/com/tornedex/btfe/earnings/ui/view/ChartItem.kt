/*
 * Describes the two chart rows, each either a skeleton placeholder or loaded earnings with a flag
 * that the charts use to decide whether bars get their heights.
 */
package com.tornedex.btfe.earnings.ui.view

import com.tornedex.btfe.models.AllTimeEarnings
import com.tornedex.btfe.models.ThisYearEarnings
import com.tornedex.btfe.ui.common.Identifiable

sealed class ChartItem : Identifiable {
    sealed class MonthlyChartItem : ChartItem() {
        data object MonthlySkeleton : MonthlyChartItem() {
            override fun toString() = "Skeleton"
        }

        data class NonSkeleton(val items: ThisYearEarnings, val isVisible: Boolean) : MonthlyChartItem()

        /**
         * Skeleton and loaded monthly items return the same id, so identity checks treat a load as
         * an update of one row.
         */
        override val id get() = "ChartItem.Monthly"
    }

    sealed class YearlyChartItem : ChartItem() {
        data object YearlySkeleton : YearlyChartItem() {
            override fun toString() = "Skeleton"
        }

        data class NonSkeleton(val items: List<AllTimeEarnings>, val isVisible: Boolean) : YearlyChartItem()

        override val id get() = "ChartItem.Yearly"
    }
}
