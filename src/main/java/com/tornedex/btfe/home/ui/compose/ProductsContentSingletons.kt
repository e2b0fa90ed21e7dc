/*
 * Keeps fixed composable lambdas for the product list. Two of them are LazyItemScope item bodies:
 * a category heading with space above it, and a colored filler block. The third builds sample data
 * for a ProductsContent preview: two categories, each holding one product. It wraps them in a
 * ProductsState that has search mode off, null search results, an empty search input, an idle
 * search result state and the Default content mode. It also passes a selection callback that does
 * nothing, so the preview renders the plain category view without running any real actions.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.extensions.asDisplayText
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.viewmodel.ProductsState
import com.tornedex.btfe.home.viewmodel.SearchResultState
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.resourceText

/**
 * Extracted from [ProductsContent.kt]
 */
internal object ProductsContentSingletons {
    /**
     * The 24dp spacer and the heading sit in the same lazy item, so the gap above the title
     * scrolls with it. The heading string passes through asDisplayText before it reaches
     * resourceText. The 16dp horizontal padding applies only to the text, not to the spacer.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
        resourceText(
            text = stringResource(R.string.browse_by_category).asDisplayText(),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.product_category_text),
            style = BtfeTypography2.sectionTitle,
        )
    }

    /**
     * The Spacer has no content, so this item shows only a 42dp tall block in the products
     * background color, taking one item slot in the list.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .background(colorResource(R.color.products_background))
                    .height(42.dp),
        )
    }

    // Preview content with sample categories
    val `lambda-3`: @Composable () -> Unit = {
        val products =
            listOf(
                ProductCategory(
                    id = "1234",
                    name = "Good Stuff",
                    "",
                    products =
                        listOf(
                            Product2(
                                id = "Product Id 1",
                                name = "Product 1",
                                "1111",
                                null,
                                null,
                            ),
                        ),
                ),
                ProductCategory(
                    id = "4321",
                    name = "Bad Stuff",
                    "",
                    products =
                        listOf(
                            Product2(
                                id = "Product Id 2",
                                name = "Product 2",
                                "1111",
                                null,
                                null,
                            ),
                        ),
                ),
            )
        ProductsContent(
            onProductSelected = { },
            state =
                ProductsState(
                    categories = products,
                    searchResults = null,
                    isInSearchMode = false,
                    searchInput = "",
                    searchResultState = SearchResultState.Idle,
                    isKeyboardOpen = false,
                    false,
                    ProductsContentMode.Default,
                ),
            modifier = Modifier,
        )
    }
}
