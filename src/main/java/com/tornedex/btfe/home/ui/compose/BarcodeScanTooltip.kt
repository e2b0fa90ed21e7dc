/*
 * Draws a tooltip bubble: a small triangle sits above a box holding one line of text, with the
 * first part of the text in bold. Both shapes are filled with the product_scan_barcode color, so
 * they read as one bubble. The column aligns both to the start edge, which puts the triangle over
 * the left side of the box. The box rounds every corner except the top end by 8 dp.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.home.R
import com.tornedex.btfe.ui.common.compose.annotatedText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

@Composable
fun BarcodeScanTooltip(
    modifier: Modifier = Modifier,
) {
    // The outer box draws only a transparent background, so callers place and size the tooltip
    // through modifier.
    Box(modifier = modifier.background(Color.Transparent)) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // This 8 by 6 dp shape, filled using TriangleShape, comes first in the column, so it
            // is drawn above the bubble.
            Box(
                modifier = Modifier
                    .size(8.dp, 6.dp)
                    .background(colorResource(R.color.product_scan_barcode), TriangleShape),
            )
            Box(
                modifier = Modifier
                    .background(
                        colorResource(R.color.product_scan_barcode),
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp,
                        ),
                    ).wrapContentSize(),
            ) {
                // The padding is on the text, inside the box that draws the background. So the
                // colored area reaches 12 dp past the text on each side and 8 dp above and below
                // it.
                annotatedText(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(
                                stringResource(R.string.product_scan_tooltip_looking_for_product),
                            )
                        }
                        // The gap between the bold part and the instruction comes from its own
                        // string resource rather than a literal, so it matches whatever that
                        // resource holds.
                        append(stringResource(R.string.product_scan_tooltip_space))
                        append(stringResource(R.string.product_scan_tooltip_scan_product))
                    },
                    color = colorResource(R.color.product_scan_barcode_text),
                    style = BtfeTypography2.typography.caption1LeftAlignedRegular,
                    modifier = Modifier.padding(
                        horizontal = 12.dp,
                        vertical = 8.dp,
                    ),
                )
            }
        }
    }
}
