/*
 * Renders a product category screen from a ProductCategoryState as one scrolling list: the
 * category image in a rounded box, a spacer, one row per product, a call-to-order caption and a
 * closing spacer. ProductCategoryContent reads only imageUrl and productList from the state. It
 * passes each product's name to ProductItem, along with whether that row is the last, so that no
 * divider follows the final row.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.viewmodel.ProductCategoryState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.plainText

@OptIn(ExperimentalGlideComposeApi::class)
@Suppress("LongMethod")
@Composable
fun ProductCategoryContent(
    state: ProductCategoryState,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colorResource(id = R.color.products_background),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The image, spacers, product rows and caption are all separate lazy items, so they
            // scroll together as one list inside the outer Column.
            LazyColumn(
                modifier = Modifier
                    .background(colorResource(id = R.color.product_category_background)),
            ) {
                item {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 16.dp)
                            .background(
                                color = colorResource(id = R.color.product_category_image_background),
                                shape = RoundedCornerShape(8.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null contentDescription leaves the image unlabelled for accessibility
                        // services, and the 32dp vertical padding gives the picture room inside
                        // the rounded background box.
                        GlideImage(
                            model = state.imageUrl,
                            contentDescription = null,
                            modifier = Modifier.padding(vertical = 32.dp),
                        )
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // Each product adds its own lazy item with no key. With an empty productList no
                // rows appear, and the caption follows the 20dp spacer directly.
                state.productList.forEachIndexed { index, item ->
                    item {
                        ProductItem(
                            name = item.name,
                            isLast = index + 1 == state.productList.size,
                        )
                    }
                }
                item {
                    Text(
                        modifier = Modifier.padding(start = 30.dp),
                        text = stringResource(id = R.string.call_us_to_order),
                        color = colorResource(id = R.color.product_category_text),
                        style = BtfeTypography2.typography.caption1LeftAlignedBold,
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
        }
    }
}

/**
 * Draws one product name on a full-width, padded background. Because isLast defaults to true, a
 * caller that omits it gets no divider.
 */
@Composable
fun ProductItem(
    name: String,
    modifier: Modifier = Modifier,
    isLast: Boolean = true,
) {
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.product_category_items_background))
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        plainText(
            name,
            Modifier.padding(vertical = 18.dp),
            colorResource(id = R.color.product_category_text),
            style = BtfeTypography2.typography.caption1LeftAlignedBold,
        )
        // The divider is drawn below the name on every row but the last, so dividers appear only
        // between rows and never under the final one.
        if (!isLast) {
            ProductsDivider()
        }
    }
}
