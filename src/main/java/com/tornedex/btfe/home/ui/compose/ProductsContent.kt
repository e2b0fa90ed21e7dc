/*
 * Renders product categories as a scrolling grid of two cards per row, and reports taps through
 * the supplied callback. ProductsContent walks state.categories in pairs and emits one lazy item
 * per pair, handing each category to ProductCategory. ProductCategory draws a card with an image
 * area, a divider and the name. Each row measures its own laid-out height into remembered state
 * and feeds it back as the minimum height of both cards, so the two cards in a pair end up equally
 * tall.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.tornedex.btfe.extensions.toUiText
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.viewmodel.ProductsState
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.ui.common.compose.resourceText
import com.tornedex.btfe.ui.common.compose.BtfeTypography2

@Composable
fun ProductsContent(
    onCategoryClicked: (category: ProductCategory) -> Unit,
    state: ProductsState,
    modifier: Modifier = Modifier
) {
    // The category background fills the whole area, even when there are too few rows to fill the
    // screen.
    Surface(
        color = colorResource(R.color.product_category_background),
        modifier = modifier.fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The list gets 24 dp above the first row: this spacer plus the row's own leading
            // spacer.
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Only even indexes start a row, and the following odd index is picked up as its
            // partner. For five categories, indexes 0, 2 and 4 make three rows, and the last row
            // holds one card because getOrNull(5) is null.
            state.categories.forEachIndexed { index, category ->
                if (index % 2 == 0) {
                    val secondCategory = state.categories.getOrNull(index + 1)
                    // Each pair gets one lazy item, so the remembered height belongs to that
                    // pair's row alone.
                    item {
                        // Measured row height, used so both cards of a pair get the same minimum height
                        var height by remember { mutableStateOf(0.dp) }
                        val density = LocalDensity.current

                        Spacer(modifier = Modifier.height(12.dp))
                        // Height starts at 0.dp, so the first layout sets no minimum. The row then
                        // takes the taller card's height, and once that value is stored the
                        // shorter card is stretched to match on the next pass.
                        Row(
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .onGloballyPositioned { layoutCoordinates ->
                                    height = with(density) {
                                        // Pixels are converted to dp with the current density. For
                                        // example, 300 px at density 2 gives 150 dp.
                                        layoutCoordinates.size.height.toDp()
                                    }
                                }
                        ) {
                            // The end padding makes the gap between the two cards, and
                            // fillMaxWidth(0.5f) sizes the first card to half the width it is
                            // offered.
                            ProductCategory(
                                onCategoryClicked,
                                category,
                                modifier = Modifier
                                    .padding(end = 16.dp)
                                    .fillMaxWidth(0.5f)
                                    .defaultMinSize(minHeight = height)
                            )
                            // With an odd count, the last row shows a single card and nothing
                            // fills the other half.
                            if (secondCategory != null) {
                                ProductCategory(
                                    onCategoryClicked,
                                    secondCategory,
                                    modifier = Modifier
                                        .defaultMinSize(minHeight = height)
                                )
                            }
                        }
                    }
                }
            }
            // This adds 12 dp below the last row, since rows only carry spacing above themselves.
            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * The card is clipped to rounded corners before the background and click handling are applied, so
 * both the color and the tap area follow the corners. The opt-in is needed for GlideImage's
 * experimental API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductCategory(
    onClick: (category: ProductCategory) -> Unit,
    category: ProductCategory,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.product_category_items_background))
            .clickable {
                onClick(category)
            }
    ) {
        // The inner column gives the image area its own background, separate from the card body
        // below the divider.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.product_category_image_background))
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // A null content description leaves the image unlabelled, so the name text below is
            // the card's only label.
            GlideImage(
                model = category.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        ProductsDivider()
        Spacer(modifier = Modifier.height(12.dp))
        // The name is converted with toUiText and capped at three lines.
        resourceText(
            text = category.name.toUiText(),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = colorResource(R.color.product_category_text),
            maxLines = 3,
            style = BtfeTypography2.typography.headlineLeftAlignedBold
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
