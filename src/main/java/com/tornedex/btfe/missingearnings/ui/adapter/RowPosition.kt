/*
 * Gives where a product row sits within its category group, as fixed dp margins and a background
 * drawable the adapter applies to the row.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.tornedex.btfe.R

sealed class RowPosition(
    @Dimension(unit = Dimension.DP) val topMargin: Int,
    @DrawableRes val background: Int,
    @Dimension(unit = Dimension.DP) val bottomMargin: Int,
) {
    /**
     * Top and Single both have an 8 dp top margin.
     */
    data object Top : RowPosition(
        topMargin = 8,
        background = R.drawable.background_gray_1_ripple,
        bottomMargin = 0
    )

    data object Middle : RowPosition(
        topMargin = 0,
        background = R.drawable.background_gray_1_ripple,
        bottomMargin = 0
    )

    /**
     * Bottom and Single both end with a bottom-rounded background and a 4 dp bottom margin, which
     * close off the group.
     */
    data object Bottom : RowPosition(
        topMargin = 0,
        background = R.drawable.background_gray_1_ripple_bottom_rounded_8dp,
        bottomMargin = 4
    )

    data object Single : RowPosition(
        topMargin = 8,
        background = R.drawable.background_gray_1_ripple_bottom_rounded_8dp,
        bottomMargin = 4
    )
}
