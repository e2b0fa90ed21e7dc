/*
 * Draws an onboarding tooltip bubble for a preview page: a title, a description and a close button
 * on a rounded background, with a small triangle arrow above the bubble for featured pages and
 * below it for the rest. The arrow's sideways shift comes from the page's alignment and the width
 * the caller passes in. A second function builds a popup position provider that centres a popup on
 * its anchor and places it a fixed gap above or below it.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.onboarding.viewmodel.OnboardingPreviewPage
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText

/**
 * Despite its name, contentWidthPx is a Dp. With the default of 0.dp, both arrow spacers have zero
 * width and the arrow stays centred.
 */
@Composable
fun AppPreviewTooltip(
    page: OnboardingPreviewPage?,
    onCloseButtonClick: () -> Unit,
    closeButtonModifier: Modifier = Modifier,
    contentWidthPx: Dp = 0.dp
) {
    // A null page composes nothing, so the tooltip takes up no space.
    if (page == null) return

    // The wrapping Box has a transparent background, so nothing behind the tooltip is tinted.
    val scrimColor = Color.Transparent

    Box(
        modifier = Modifier
            .background(scrimColor)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Arrow above the bubble
            if (page.isFeatured) {
                // The arrow and the optional spacer share a Row that the Column centres, so
                // widening the Row moves the arrow off centre by half the spacer width.
                Row {
                    Box(
                        modifier = Modifier
                            .size(16.dp, 6.dp)
                            .background(
                                colorResource(R.color.app_preview_tooltip_background),
                                TriangleShape
                            )
                    )
                    if (page.alignment == OnboardingPreviewPage.PreviewAlignment.LEFT) {
                        // A spacer to the right of the arrow pushes it left. For example, a
                        // contentWidthPx of 200.dp gives a 48.dp spacer, and the arrow sits 24.dp
                        // left of centre.
                        Spacer(modifier = Modifier.width((contentWidthPx * 0.24f)))
                    }
                }
            }

            // Tooltip bubble
            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.app_preview_tooltip_background),
                        RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {

                // Bubble surface
                Column(modifier = Modifier.padding()) {
                    // The 16.dp top spacer, the 4.dp spacer between title and description, and the
                    // 16.dp spacer before the button set the bubble's vertical rhythm.
                    Spacer(Modifier.height(16.dp))
                    plainText(
                        stringResource(page.titleRes),
                        Modifier.padding(horizontal = 16.dp),
                        colorResource(R.color.app_preview_tooltip_text),
                        style = BtfeTypography2.typography.headlineLeftAlignedBold
                    )
                    Spacer(Modifier.height(4.dp))
                    plainText(
                        stringResource(page.descriptionRes),
                        Modifier.padding(horizontal = 16.dp),
                        colorResource(R.color.app_preview_tooltip_text),
                        style = BtfeTypography2.typography.subheadlineLeftAlignedRegular
                    )
                    Spacer(Modifier.height(16.dp))

                    // Close button
                    Row(modifier = Modifier.align(Alignment.End)) {
                        // mergeDescendants makes the button and its label one accessibility node.
                        // The caller's closeButtonModifier comes first in the chain, ahead of the
                        // semantics.
                        Button(
                            onClick = onCloseButtonClick,
                            modifier = closeButtonModifier.semantics(mergeDescendants = true) { },
                            shape = RoundedCornerShape(32.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.app_preview_tooltip_button_background),
                                contentColor = colorResource(R.color.app_preview_tooltip_button_text)
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                        ) {
                            Text(text = stringResource(R.string.app_preview_tooltip_button))
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }

            // Arrow below the bubble
            if (!page.isFeatured) {
                // Below the bubble, only RIGHT alignment adds a spacer. LEFT and any other
                // alignment leave this arrow centred.
                Row {
                    if (page.alignment == OnboardingPreviewPage.PreviewAlignment.RIGHT) {
                        // A spacer to the left of the arrow pushes it right. For example, 200.dp
                        // gives a 90.dp spacer, and the arrow sits 45.dp right of centre.
                        Spacer(modifier = Modifier.width((contentWidthPx * 0.45f)))
                    }
                    Box(
                        modifier = Modifier
                            .size(16.dp, 6.dp)
                            .background(
                                colorResource(R.color.app_preview_tooltip_background),
                                DownTriangleShape
                            )
                    )
                }
            }
        }
    }
}

@Composable
fun rememberTooltipPositionProvider(
    showBelow: Boolean,
    gap: Dp
): PopupPositionProvider {
    // The gap is rounded to whole pixels at the current density, so a change in density also
    // rebuilds the provider.
    val gapPx = with(LocalDensity.current) { gap.roundToPx() }
    // Rebuilt only when showBelow or the pixel gap changes.
    return remember(showBelow, gapPx) {
        object : PopupPositionProvider {
            /**
             * windowSize and layoutDirection do not affect the result. For x, an anchor with left
             * 100 and width 80, and a popup 200 wide, give 100 + (80 − 200) / 2 = 40, using
             * integer division.
             */
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                // Centered horizontally on the anchor, placed below or above it
                val x = anchorBounds.left +
                        (anchorBounds.width - popupContentSize.width) / 2
                // Above the anchor, the popup's own height is also subtracted. For example, anchor
                // top 500, popup height 120 and gap 8 give y = 372.
                val y = if (showBelow) {
                    // Below the anchor, only the gap is added to the anchor's bottom. For example,
                    // a bottom of 540 with gap 8 gives y = 548.
                    anchorBounds.bottom + gapPx
                } else {
                    anchorBounds.top - popupContentSize.height - gapPx
                }
                return IntOffset(x, y)
            }
        }
    }
}
