/*
 * Groups a fixed set of named text styles into one immutable value, so the whole set can be passed
 * around and replaced as a single unit.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.ui.text.TextStyle

/**
 * Each of the 23 properties is a required, read-only TextStyle with no default, so building one
 * means supplying every style; as a data class it compares by value, and copy can swap one style
 * while keeping the rest.
 */
data class BtfeTypography(
    val bodyLeftAligned: TextStyle,
    val brandonTitle3CenterAlignedBold: TextStyle,
    val caption1CenterAlignedRegular: TextStyle,
    val caption1LeftAlignedBold: TextStyle,
    val caption1LeftAlignedRegular: TextStyle,
    val calloutCenterAlignedBold: TextStyle,
    val calloutCenterAlignedRegular: TextStyle,
    val caption2CenterAlignedBold: TextStyle,
    val caption2CenterAlignedRegular: TextStyle,
    val dialogButtonRightAlignedBold: TextStyle,
    val dialogMessageLeftAlignedRegular: TextStyle,
    val dialogTitleLeftAlignedBold: TextStyle,
    val footnoteCenterAlignedBold: TextStyle,
    val footnoteCenterAlignedRegular: TextStyle,
    val footnoteLeftAlignedRegular: TextStyle,
    val footnoteRightAlignedRegular: TextStyle,
    val headlineCenterAlignedBold: TextStyle,
    val headlineLeftAlignedBold: TextStyle,
    val subheadlineCenterAlignedBold: TextStyle,
    val subheadlineCenterAlignedRegular: TextStyle,
    val subheadlineLeftAlignedBold: TextStyle,
    val subheadlineLeftAlignedRegular: TextStyle,
    val title3CenterAlignedBold: TextStyle,
)
