/*
 * Shows an app preview image with tappable regions over it and looping Lottie hotspot markers, all
 * placed as fractions of the image's measured pixel size. The image reports its size through
 * onGloballyPositioned into two remembered Int states. Each recomposition then turns every
 * TappableView's fractional offsets into dp offsets and sizes for a click region and, when no
 * tooltip is showing, for a hotspot. TooltipState decides whether taps run the region's callback
 * or dismiss the tooltip, and whether hotspots and accessibility click actions are present at all.
 */
package com.tornedex.btfe.onboarding.ui.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.tornedex.btfe.R
import com.tornedex.btfe.onboarding.R.string

/**
 * Each callback reaches only its own region's tap; while the tooltip is visible, every region's
 * tap goes to onTooltipDismiss instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppPreviewImageLayout(
    onBrowseParticipatingProductsHotspotClick: () -> Unit,
    onEarnOnBonusOffersHotspotClick: () -> Unit,
    onJoinMonthlyChallengesHotspotClick: () -> Unit,
    onRevisitPersonalEarningsHotspotClick: () -> Unit,
    onScanGroceryReceiptsHotspotClick: () -> Unit,
    onTooltipDismiss: () -> Unit,
    onTrackSchoolEarningsHotspotClick: () -> Unit,
    @DrawableRes imageRes: Int,
    tooltipState: TooltipState,
    modifier: Modifier = Modifier,
) {
    // Stays 0 until the image is first laid out, so on the first frame every region and hotspot
    // has zero size at offset zero; the write in onGloballyPositioned triggers the recomposition
    // that places them.
    var imageWidth by remember { mutableIntStateOf(0) }
    var imageHeight by remember { mutableIntStateOf(0) }

    // Needed to turn the pixel values computed from the measured image into the dp that offset and
    // size take.
    val density = LocalDensity.current

    // Offsets are fractions of the image size, measured from each edge
    val tappableViews = listOf(
        TappableView(
            hotspotOffset = OffsetPercentages(
                0.036f,
                0.051f,
                0.295f,
                0.778f,
            ),
            regionOffset = OffsetPercentages(
                0.402f,
                0.068f,
                0.384f,
                0.831f,
            ),
            onClick = onRevisitPersonalEarningsHotspotClick,
        ),
        TappableView(
            hotspotOffset = OffsetPercentages(
                0.071f,
                0.239f,
                0.071f,
                0.538f,
            ),
            regionOffset = OffsetPercentages(
                0.263f,
                0.271f,
                0.522f,
                0.627f,
            ),
            onClick = onTrackSchoolEarningsHotspotClick,
        ),
        TappableView(
            hotspotOffset = OffsetPercentages(
                0.071f,
                0.479f,
                0.071f,
                0.356f,
            ),
            regionOffset = OffsetPercentages(
                0.674f,
                0.487f,
                0.112f,
                0.411f,
            ),
            onClick = onJoinMonthlyChallengesHotspotClick,
        ),
        TappableView(
            hotspotOffset = OffsetPercentages(
                0.071f,
                0.663f,
                0.071f,
                0.146f,
            ),
            regionOffset = OffsetPercentages(
                0.393f,
                0.71f,
                0.393f,
                0.189f,
            ),
            onClick = onEarnOnBonusOffersHotspotClick,
        ),
        TappableView(
            hotspotOffset = OffsetPercentages(
                0.268f,
                0.858f,
                0.371f,
                0.013f,
            ),
            regionOffset = OffsetPercentages(
                0.33f,
                0.86f,
                0.455f,
                0.038f,
            ),
            onClick = onScanGroceryReceiptsHotspotClick,
        ),
        TappableView(
            hotspotOffset = OffsetPercentages(
                0.643f,
                0.858f,
                0.031f,
                0.013f,
            ),
            regionOffset = OffsetPercentages(
                0.692f,
                0.864f,
                0.094f,
                0.034f,
            ),
            onClick = onBrowseParticipatingProductsHotspotClick,
        ),
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // wrapContentSize makes this box match the image, so the regions' offsets, applied from
        // its top-start corner, line up with the image's own top-left.
        Box(
            modifier = Modifier.wrapContentSize(),
        ) {
            // Swapping imageRes cross-fades the old and new image over 200 ms; both are laid out
            // during the fade, so either may write the stored size.
            AnimatedContent(
                targetState = imageRes,
                label = "PreviewImage",
                transitionSpec = {
                    fadeIn(animationSpec = tween(200)) togetherWith
                        fadeOut(animationSpec = tween(200))
                },
            ) { targetImageRes ->
                Image(
                    painter = painterResource(id = targetImageRes),
                    contentDescription = "",
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        imageWidth = coordinates.size.width
                        // Stores the laid-out size in pixels; with FillWidth the height follows
                        // the image's aspect ratio at the available width.
                        imageHeight = coordinates.size.height
                    },
                    contentScale = ContentScale.FillWidth,
                )
            }

            // Regions are added after the image in the same Box, so they draw above it and receive
            // taps first; index also drives the hotspot colour and the accessibility count.
            tappableViews.forEachIndexed { index, tappableView ->
                val imageWidthPx = imageWidth
                val imageHeightPx = imageHeight

                val regionOffset = tappableView.regionOffset

                // Start and top are the fraction times the size; end and bottom are measured back
                // from the far edge. Example with a 1000 px wide image and the first region: start
                // 1000 × 0.402 = 402, end 1000 × (1 − 0.384) = 616, so the region is 214 px wide.
                val clickStartPx = (imageWidthPx * regionOffset.percentageFromStart)
                val clickEndPx = (imageWidthPx * (1 - regionOffset.percentageFromEnd)).toFloat()
                val clickTopPx = (imageHeightPx * regionOffset.percentageFromTop)
                val clickBottomPx = (imageHeightPx * (1 - regionOffset.percentageFromBottom)).toFloat()

                // Formats the region's one-based position and the total region count into the
                // content description, for example 2 and 6 for the second region.
                val contentDescription = stringResource(
                    string.app_preview_region_content_description,
                    index + 1,
                    tappableViews.size,
                )

                // Width and height are end minus start; if a pair of fractions summed to more than
                // 1, that difference would go negative.
                val clickRegionModifier = Modifier
                    .offset(
                        x = with(density) { clickStartPx.toDp() },
                        y = with(density) { clickTopPx.toDp() },
                    )
                    .size(
                        width = with(density) { (clickEndPx - clickStartPx).toDp() },
                        height = with(density) { (clickBottomPx - clickTopPx).toDp() },
                    )

                // Hiding the semantics while the tooltip shows leaves the regions without an
                // accessibility description or click action, matching the hidden hotspots.
                val semanticsModifier = if (!tooltipState.isVisible) {
                    Modifier.semantics(mergeDescendants = false) {
                        this.contentDescription = contentDescription
                        // Returning true reports the accessibility click as handled after running
                        // the region's callback.
                        onClick(label = null) {
                            tappableView.onClick()
                            true
                        }
                    }
                } else {
                    Modifier
                }

                // The semantics are applied before pointerInput so the same box carries both the
                // accessibility action and the touch handler.
                Box(
                    modifier = clickRegionModifier.then(semanticsModifier).pointerInput(Unit) {
                        // Visibility is read when the tap happens, not when the handler was
                        // installed, so a tap after the tooltip closes runs the region callback.
                        detectTapGestures { _ ->
                            if (!tooltipState.isVisible) {
                                tappableView.onClick()
                            } else {
                                // While the tooltip is up, a tap on any region only dismisses it
                                // and never reaches that region's callback.
                                onTooltipDismiss()
                            }
                        }
                    },
                )

                // Hotspots are left out of composition entirely while the tooltip is visible, so
                // their animations stop and restart when it closes.
                if (!tooltipState.isVisible) {
                    val hotspotOffset = tappableView.hotspotOffset
                    // Same edge arithmetic as the click region, using the hotspot's own fractions,
                    // so a hotspot can be larger or smaller than its region.
                    val hotspotStartPx = (imageWidthPx * hotspotOffset.percentageFromStart)
                    val hotspotEndPx = (imageWidthPx * (1 - hotspotOffset.percentageFromEnd)).toFloat()
                    val hotspotTopPx = (imageHeightPx * hotspotOffset.percentageFromTop)
                    val hotspotBottomPx = (imageHeightPx * (1 - hotspotOffset.percentageFromBottom)).toFloat()

                    // Dark mode uses the dark hotspot; otherwise the first hotspot is white and the rest blue
                    LottieHotspot(
                        rawRes = when {
                            // Dark theme is checked first, so in dark mode every hotspot,
                            // including the first, uses the dark animation.
                            isSystemInDarkTheme() -> R.raw.preview_hotspot_dark
                            index == 0 -> R.raw.preview_hotspot_white
                            else -> R.raw.preview_hotspot_blue
                        },
                        modifier = Modifier
                            .offset(
                                x = with(density) { hotspotStartPx.toDp() },
                                y = with(density) { hotspotTopPx.toDp() },
                            )
                            .size(
                                width = with(density) { (hotspotEndPx - hotspotStartPx).toDp() },
                                height = with(density) { (hotspotBottomPx - hotspotTopPx).toDp() },
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Plays the given raw Lottie resource in a loop inside a box sized by the caller's modifier.
 */
@Composable
fun LottieHotspot(
    @RawRes rawRes: Int,
    modifier: Modifier = Modifier,
) {
    // The composition loads from the raw resource and is remembered per spec, so changing rawRes
    // loads the new animation.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(rawRes),
    )
    Box(
        modifier = modifier,
    ) {
        // IterateForever makes the hotspot pulse continuously for as long as it stays in
        // composition.
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
    }
}
