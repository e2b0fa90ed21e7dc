/*
 * Defines the app's text styles as one set of Compose TextStyle values, built from two bundled
 * font families. The set is exposed directly and also as the default of a CompositionLocal. Every
 * style leaves color unspecified and turns off Android font padding, so text color comes from the
 * surrounding content color and the text box height follows lineHeight. BtfeButton reads the
 * typography property directly, so its label keeps these styles even where a different set is
 * provided through typographyState.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.tornedex.btfe.R

/**
 * Silences the MagicNumber lint rule, since the sizes and line heights below are written as
 * literal sp values.
 */
@Suppress("MagicNumber")
object BtfeTypography2 {
    /**
     * Short aliases for the FontWeight, FontStyle and TextAlign companions, so each style below
     * can write weights.Bold or aligns.Center. They add no values of their own.
     */
    private val weights = FontWeight.Companion
    private val fontStyles = FontStyle.Companion
    /**
     * aligns.Left and aligns.Right are absolute. Left-aligned styles stay on the left in
     * right-to-left layouts, unlike TextAlign.Start.
     */
    private val aligns = TextAlign.Companion

    /**
     * Font family used by every style except brandonTitle3CenterAlignedBold. Compose picks the
     * font whose weight and style match the TextStyle, so Normal text draws from R.font.regular
     * and Bold text draws from R.font.bold.
     */
    private val regularFontFamily = FontFamily(
        Font(resId = R.font.regular, weight = weights.Normal, style = fontStyles.Normal),
        Font(resId = R.font.bold, weight = weights.Bold, style = fontStyles.Normal)
    )

    /**
     * Both entries point to R.font.brandon_blk, so Normal and Bold text in this family draw from
     * the same font file. Because the Bold entry is present, brandonTitle3CenterAlignedBold, which
     * asks for Bold, finds an exact match in the family.
     */
    private val brandonFontFamily = FontFamily(
        Font(resId = R.font.brandon_blk, weight = weights.Normal, style = fontStyles.Normal),
        Font(resId = R.font.brandon_blk, weight = weights.Bold, style = fontStyles.Normal)
    )

    /**
     * CompositionLocal whose default is the typography set below. A screen can provide a different
     * BtfeTypography for a subtree, and reads of typographyState.current inside that subtree
     * return it. Reads outside any provider fall back to the default. compositionLocalOf tracks
     * reads, so when a provided value changes, only the composables that read current recompose.
     */
    val typographyState =
        compositionLocalOf {
            // The factory runs only when current is read with no provider above it, and by then
            // the object has finished initializing. typography is declared below this property, so
            // evaluating it eagerly during initialization would see it not yet assigned.
            typography
        }

    /**
     * Styles are named by role, alignment and weight, and styles in the same role share one size
     * and line height. For example, footnote is 13sp over 18sp, caption1 is 12 over 16, caption2
     * is 11 over 13 and subheadline is 15 over 20. The difference, 5sp for footnote, is extra line
     * spacing. brandonTitle3CenterAlignedBold and title3CenterAlignedBold share 22sp over 28sp and
     * differ only in font family. bodyLeftAligned and the headline styles share 17sp over 22sp.
     * dialogMessageLeftAlignedRegular has the same 16sp size as the callout styles but a taller
     * line, 24sp against 21sp.
     */
    val typography =
        BtfeTypography(
            bodyLeftAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 17.sp,
                lineHeight = 22.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            brandonTitle3CenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = brandonFontFamily,
                fontWeight = weights.Bold,
                fontSize = 22.sp,
                lineHeight = 28.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            caption1CenterAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            caption1LeftAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            caption1LeftAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutCenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 16.sp,
                lineHeight = 21.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutCenterAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 16.sp,
                lineHeight = 21.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            caption2CenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            caption2CenterAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            dialogButtonRightAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                textAlign = aligns.Right,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            dialogMessageLeftAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            dialogTitleLeftAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 18.sp,
                lineHeight = 24.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteCenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteCenterAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteLeftAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteRightAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.Right,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            headlineCenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 17.sp,
                lineHeight = 22.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            headlineLeftAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 17.sp,
                lineHeight = 22.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            subheadlineCenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            subheadlineCenterAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            subheadlineLeftAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            subheadlineLeftAlignedRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Normal,
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.Left,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            title3CenterAlignedBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.Bold,
                fontSize = 22.sp,
                lineHeight = 28.sp,
                textAlign = aligns.Center,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
}
