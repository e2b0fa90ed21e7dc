package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.viewmodel.ReferFriendQrCodeItem
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText

/**
 * Composable for displaying a carousel of QR code items with Box Tops logo branding.
 *
 * This composable demonstrates:
 * - Jetpack Pager library for carousel functionality
 * - Height adjustment to the tallest measured page
 *
 * @param itemList List of QR code items to display in the carousel
 * @param pagerState PagerState from parent for state hoisting and synchronization
 * @param modifier Modifier for the carousel container
 */
@Composable
internal fun QrCodeCarousel(
    itemList: List<ReferFriendQrCodeItem>,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // Read here because onSizeChanged runs outside composition and reports pixels, which must be
    // converted to dp.
    val density = LocalDensity.current

    // Height of the tallest page measured so far; 0.dp until a page has been measured
    var sharedBottomPadding by remember { mutableStateOf(0.dp) }

    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        // Until a page has been measured, the pager takes its natural height. After that it is
        // fixed to the tallest page, so swiping between pages keeps the height steady. The
        // pagerState page count must not exceed itemList.size, or itemList[page] throws.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(
                horizontal = 32.dp,
            ),
            pageSpacing = 12.dp,
            modifier = (if (sharedBottomPadding == 0.dp) Modifier else Modifier.height(sharedBottomPadding))
                .fillMaxWidth(),
        ) { page ->
            val currentItem = itemList[page]

            // Track the tallest measured page so all pages share its height
            CarouselPage(
                itemData = currentItem,
                modifier = Modifier
                    .onSizeChanged { size ->
                        val measuredHeight = with(density) { size.height.toDp() }
                        // The height only ever grows: pages of 400.dp and 460.dp leave 460.dp.
                        // Once the pager is pinned, fillMaxSize makes every page report that same
                        // height, so the value settles. It is never reset, even when itemList
                        // changes.
                        sharedBottomPadding = maxOf(sharedBottomPadding, measuredHeight)
                    }
                    .fillMaxSize()
            )

        }
    }
}
/**
 * One QR card. When useFixedSpacer is false, weight spacers share any height beyond the content.
 * When it is true, a fixed 16.dp gap is used and the card hugs its content.
 */
@Composable
internal fun CarouselPage(
    itemData: ReferFriendQrCodeItem,
    modifier: Modifier = Modifier,
    useFixedSpacer: Boolean = false
) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = colorResource(id = R.color.refer_friends_qr_carousel_background)
                    )
            ) {
                // Box Tops logo branding
                Spacer(modifier = Modifier.height(32.dp))

                // A null description marks the logo as decorative. FillWidth scales it to the
                // available width and keeps its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_box_tops_logo),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Title
                plainText(
                    text = itemData.schoolName,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = colorResource(id = R.color.refer_friends_qr_carousel_title),
                    style = BtfeTypography2.typography.title3CenterAlignedBold
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Subtitle/Description
                plainText(
                    text = itemData.schoolLocation,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = colorResource(id = R.color.refer_friends_qr_carousel_subtitle),
                    style = BtfeTypography2.typography.subheadlineCenterAlignedRegular
                )

                // Main QR Code image - square aspect ratio
                // Maintain consistent spacing before QR code image
                if (useFixedSpacer) {
                    Spacer(modifier = Modifier.height(16.dp))
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Always drawn as a 256.dp square, whatever the bitmap's pixel size. FillBounds
                // stretches the image, so its aspect ratio is kept only for a square bitmap.
                Image(
                    bitmap = itemData.qrCode,
                    contentDescription = null,
                    modifier = Modifier.size(256.dp),
                    contentScale = ContentScale.FillBounds
                )

                // Balance the flexible space above the QR code
                if (!useFixedSpacer) {
                    // Paired with the weight spacer above. The equal weights place the QR code
                    // midway in the spare height.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Referral code
                plainText(
                    text = stringResource(
                        id = R.string.refer_a_friend_referral_code,
                        itemData.referralCode
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = colorResource(id = R.color.refer_friends_qr_carousel_subtitle),
                    style = BtfeTypography2.typography.caption1CenterAlignedRegular
                )

                // Bottom spacer to ensure proper spacing at the very bottom
                Spacer(modifier = Modifier.height(24.dp))
            }
}
