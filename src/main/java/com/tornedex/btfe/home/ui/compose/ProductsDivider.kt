/*
 * Draws a thin horizontal rule, 0.5 dp thick in the shared divider gray, that separates a category
 * card's image area from its name.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.R

@Composable
fun ProductsDivider(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = colorResource(R.color.divider_gray),
    )
}
