/*
 * Turns chart items into rows. getItemViewType maps monthly items to 0 and yearly items to 1,
 * onCreateViewHolder turns that number back into the matching holder, and onBindViewHolder casts
 * the holder to the same kind before binding it.
 */
package com.tornedex.btfe.earnings.ui.view

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter

class ChartAdapter : DiffListAdapter<ChartItem, ChartViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChartItem.MonthlyChartItem -> 0
            is ChartItem.YearlyChartItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder {
        // Any type other than 0 builds a yearly holder, so a new item kind needs its own number in
        // both places.
        return when (viewType) {
            0 -> ChartViewHolder.MonthlyViewHolder(parent)
            else -> ChartViewHolder.YearlyViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ChartItem.MonthlyChartItem -> (holder as ChartViewHolder.MonthlyViewHolder).bindStats(
                item
            )

            is ChartItem.YearlyChartItem -> (holder as ChartViewHolder.YearlyViewHolder).bindStats(
                item
            )
        }
    }
}
