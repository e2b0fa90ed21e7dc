/*
 * Holds the two looks of a category header, expanded and shrunken, as fixed values that
 * MatchProductAdapter applies to the header's arrow rotation, divider visibility, background and
 * margins.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import android.view.View
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.tornedex.btfe.R

/**
 * All margins are in dp. Outer plus start margin is 24 in both states (8+16, 0+24), and outer plus
 * end margin is 18 (8+10, 0+18).
 */
sealed class CategoryLayout(
    val rotation: Float,
    val visibility: Int,
    @DrawableRes val background: Int,
    @Dimension(unit = Dimension.DP) val startMargin: Int,
    @Dimension(unit = Dimension.DP) val endMargin: Int,
    @Dimension(unit = Dimension.DP) val outerMargin: Int,
) {
    data object Expanded : CategoryLayout(
        rotation = 180f,
        visibility = View.VISIBLE,
        background = R.drawable.background_gray_1_ripple_top_rounded_8dp,
        startMargin = 16,
        endMargin = 10,
        outerMargin = 8,
    )

    data object Shrunken : CategoryLayout(
        rotation = 0f,
        visibility = View.GONE,
        background = R.drawable.background_white_ripple,
        startMargin = 24,
        endMargin = 18,
        outerMargin = 0,
    )
}
