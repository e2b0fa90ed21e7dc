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
 * Sizes and line heights are literal sp values, so the magic-number check is turned off for this
 * whole object.
 */
@Suppress("MagicNumber")
object BtfeTypography2 {
    /**
     * These aliases keep each Font and TextStyle entry short. They refer to the companion objects
     * themselves, not to copies of them.
     */
    private val weights = FontWeight.Companion
    private val fontStyles = FontStyle.Companion
    private val aligns = TextAlign.Companion

    /**
     * Compose picks a Font entry by matching the requested weight and style. A TextStyle using
     * this family should ask for one of the two weights listed here.
     */
    private val regularFontFamily = FontFamily(
        Font(id = R.font.regular, weight = weights.d(), style = fontStyles.b()),
        Font(id = R.font.bold, weight = weights.a(), style = fontStyles.b())
    )

    /**
     * Both entries load the same brandon_blk resource. Changing fontWeight on a style that uses
     * this family changes which entry is matched, but the same font file is drawn either way.
     */
    private val brandonFontFamily = FontFamily(
        Font(id = R.font.brandon_blk, weight = weights.d(), style = fontStyles.b()),
        Font(id = R.font.brandon_blk, weight = weights.a(), style = fontStyles.b())
    )

    /**
     * The default lambda runs only when the local is read and no value was provided. By then the
     * object has finished initializing, so typography, declared below, is set. Reading typography
     * directly here instead of inside the lambda would see it before initialization.
     */
    val typographyState =
        compositionLocalOf {
            // This is the fallback used when no CompositionLocalProvider supplies a BtfeTypography
            // higher up the tree.
            typography
        }

    /**
     * Every style leaves color as Color.Unspecified, so the color comes from the caller or from a
     * merged style. Every style also sets includeFontPadding to false, so the stated lineHeight
     * alone sets line spacing without extra platform padding. For example, body draws 17sp text on
     * 22sp lines, and the 12sp footnote styles use 16sp lines. Variants with the same name stem
     * share size and line height and differ only in weight or alignment.
     */
    val typography =
        BtfeTypography(
            body = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 17.sp,
                lineHeight = 22.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            body2 = TextStyle(
                color = Color.Unspecified,
                fontFamily = brandonFontFamily,
                fontWeight = weights.a(),
                fontSize = 22.sp,
                lineHeight = 28.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteRegular = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteLight = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            callout2Bold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 16.sp,
                lineHeight = 21.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            callout2Light = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 16.sp,
                lineHeight = 21.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutBold = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 11.sp,
                lineHeight = 13.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutLight = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 11.sp,
                lineHeight = 13.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            blockquote = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                textAlign = aligns.b(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            subheadline = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            headline = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 18.sp,
                lineHeight = 24.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutBoldCenterAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutLightCenterAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutLightLeftAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            calloutLightRightAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 13.sp,
                lineHeight = 18.sp,
                textAlign = aligns.b(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            callout2BoldCenterAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 17.sp,
                lineHeight = 22.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            callout2BoldLeftAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 17.sp,
                lineHeight = 22.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteBoldCenterAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteLightCenterAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteLightLeftAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            footnoteLightRightAligned = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.d(),
                fontSize = 15.sp,
                lineHeight = 20.sp,
                textAlign = aligns.f(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            tag = TextStyle(
                color = Color.Unspecified,
                fontFamily = regularFontFamily,
                fontWeight = weights.a(),
                fontSize = 22.sp,
                lineHeight = 28.sp,
                textAlign = aligns.a(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
}
