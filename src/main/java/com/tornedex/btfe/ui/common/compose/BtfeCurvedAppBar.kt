/*
 * Draws a center-aligned top app bar with one navigation button and a title, with an 8 dp curve
 * image stacked directly below it. The curve is tinted with the bar's container color, so bar and
 * curve read as one shape. The caller's scroll behavior drives the bar, and the colors default to
 * app color resources.
 */
package com.tornedex.btfe.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.R

/**
 * The default colors are read through colorResource only when the caller omits them. The opt-in is
 * needed because CenterAlignedTopAppBar and TopAppBarScrollBehavior are experimental Material 3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BtfeCurvedAppBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    navigationIcon: Painter,
    navigationIconContentDescription: String,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = colorResource(id = R.color.app_bar_color),
    contentColor: Color = colorResource(id = R.color.always_white),
) {
    // Arrangement.Bottom keeps the bar and curve together at the bottom if the modifier makes the
    // column taller than its two children.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is held to one ellipsized line so long text cannot grow the bar.
        // scrolledContainerColor equals containerColor, so the bar keeps one color when content
        // scrolls under it; otherwise it would shift and stop matching the tinted curve.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = title,
                    style = LocalBtfeTypography.current.headlineCenterAlignedBold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onNavigationIconClick
                ) {
                    Icon(
                        painter = navigationIcon,
                        contentDescription = navigationIconContentDescription,
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = containerColor,
                scrolledContainerColor = containerColor,
                navigationIconContentColor = contentColor,
                titleContentColor = contentColor,
                actionIconContentColor = contentColor,
            ),
            scrollBehavior = scrollBehavior
        )

        // FillBounds stretches the drawable to the full width at a fixed 8 dp height, whatever its
        // aspect ratio; the null content description leaves it out of accessibility.
        Image(
            painter = painterResource(id = R.drawable.products_curve),
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = containerColor)
        )
    }
}
