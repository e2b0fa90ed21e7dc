/*
 * Draws a placeholder card for a referral QR carousel page: a rounded, tinted column holding the
 * logo image and four Skeleton blocks standing in for title, subtitle, QR code and referral code.
 * Every gap and block size is a fixed dp value, unlike CarouselPage, whose gaps around the QR
 * image can stretch with weighted spacers.
 */
package com.tornedex.btfe.account.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.account.R
import com.tornedex.btfe.ui.common.compose.Skeleton

@Composable
internal fun QrCarouselSkeleton(
    modifier: Modifier = Modifier
) {
    // The modifier clips to the rounded shape before drawing the background, so the fill takes the
    // 16.dp corners; putting background first would paint square corners.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = colorResource(id = R.color.refer_friends_qr_carousel_background)
            )
    ) {
        // Fixed heights below add up to 340.dp plus the logo's height: spacers 32+16+12+32+20+24
        // and blocks 12+8+176+8.
        Spacer(modifier = Modifier.height(32.dp))

        // FillWidth scales the logo to the column's width, so its height follows the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_box_tops_logo),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Title skeleton
        Skeleton(
            cornerRadius = 6.dp,
            baseColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_dark),
            highlightColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_light),
            height = 12.dp,
            width = 168.dp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Subtitle skeleton
        Skeleton(
            cornerRadius = 4.dp,
            baseColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_dark),
            highlightColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_light),
            height = 8.dp,
            width = 100.dp
        )

        // The QR placeholder is a fixed 176.dp square, smaller than the 256.dp image CarouselPage
        // shows.
        Spacer(modifier = Modifier.height(32.dp))

        // QR Code skeleton - square format
        Skeleton(
            cornerRadius = 8.dp,
            baseColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_dark),
            highlightColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_light),
            height = 176.dp,
            width = 176.dp // Fixed square size
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Referral code skeleton
        Skeleton(
            cornerRadius = 4.dp,
            baseColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_dark),
            highlightColor = colorResource(id = R.color.refer_friends_qr_skeleton_gradient_light),
            height = 8.dp,
            width = 100.dp
        )

        // This bottom gap matches CarouselPage's 24.dp bottom spacer.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
