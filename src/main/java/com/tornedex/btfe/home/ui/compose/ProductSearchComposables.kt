/*
 * Draws the product search panel in Compose. ProductSearchContent reads the search result state
 * from ProductsState and picks a view: a no-results message, a lazy list of matches, a spinner
 * while loading, or a prompt when idle. Any other state draws nothing. The result list turns each
 * ProductSearchResult into a ProductResultItem. It passes the item's highlighted ranges so the
 * matching parts of the name are drawn bold, and a last-item flag so only rows before the final
 * one get a divider.
 */
package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.transformer.ProductSearchTransformer
import com.tornedex.btfe.home.viewmodel.ProductsState
import com.tornedex.btfe.home.viewmodel.SearchResultState
import com.tornedex.btfe.ui.common.compose.BtfeTypography2
import com.tornedex.btfe.ui.common.compose.annotatedText
import com.tornedex.btfe.ui.common.compose.plainText

@Composable
fun ProductResultItem(
    name: String,
    category: String,
    highlightedRanges: List<IntRange>,
    modifier: Modifier = Modifier,
    isLastItem: Boolean = true
) {
    // Appends the full name, then lays a bold span over each range. IntRange.last is inclusive but
    // addStyle's end is exclusive, hence the +1. For example, name "Apple Juice" with range 0..4
    // gives start 0 and end 5, which bolds "Apple". An empty list leaves the name entirely plain.
    val highlightedProductName = buildAnnotatedString {
        append(name)
        // Emphasise the parts of the name that match the search term
        for (range in highlightedRanges) {
            // Inside apply the new SpanStyle is this, so style = this hands it to the builder's
            // addStyle. Only the font weight is taken from the bold headline style; colour and
            // size come from the style given to annotatedText below.
            SpanStyle(
                fontWeight = BtfeTypography2.typography.headlineLeftAlignedBold.fontWeight
            ).apply(
                block = {
                    addStyle(
                        style = this,
                        start = range.first,
                        end = range.last + 1
                    )
                }
            )
        }
    }

    // The caller's modifier comes first. The background is set before the horizontal padding, so
    // the colour also fills the padded margins.
    Column(
        modifier = modifier
            .background(
                color = colorResource(R.color.product_category_items_background)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        annotatedText(
            text = highlightedProductName,
            color = colorResource(R.color.product_category_text),
            style = BtfeTypography2.typography.subheadlineLeftAlignedRegular
        )
        Spacer(modifier = Modifier.height(2.dp))
        plainText(
            text = category,
            color = colorResource(R.color.product_subheader_text),
            style = BtfeTypography2.typography.footnoteLeftAlignedRegular
        )
        Spacer(modifier = Modifier.height(16.dp))
        // isLastItem defaults to true, so a caller that omits it gets no divider.
        if (!isLastItem) {
            ProductsDivider()
        }
    }
}

@Composable
fun ProductSearchContent(
    state: ProductsState,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colorResource(R.color.product_category_background)
    ) {
        // Copying the state into a local val lets the is-checks below smart cast it, so the
        // Results branch can read results directly.
        val searchResultState = state.searchResultState
        // NoResults and Loading are matched by equality, while Results and Idle are matched with
        // is-checks. The else branch leaves the surface empty with no content.
        when (searchResultState) {
            SearchResultState.NoResults -> ProductSearchEmpty()
            is SearchResultState.Results -> ProductSearchResults(results = searchResultState.results)
            SearchResultState.Loading -> ProductSearchLoading()
            is SearchResultState.Idle -> ProductSearchPrompt()
            else -> {}
        }
    }
}

@Composable
fun ProductSearchEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        plainText(
            text = stringResource(R.string.product_search_no_results_found),
            color = colorResource(R.color.product_subheader_text),
            style = BtfeTypography2.typography.headlineCenterAlignedBold,
            modifier = Modifier.padding(horizontal = 32.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        plainText(
            text = stringResource(R.string.product_search_please_try_another_search_term),
            color = colorResource(R.color.product_subheader_text),
            style = BtfeTypography2.typography.bodyLeftAligned,
            modifier = Modifier.padding(horizontal = 32.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun ProductSearchLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This colour comes from the com.tornedex.btfe R class, not the home module's R used
        // elsewhere in this file.
        CircularProgressIndicator(color = colorResource(com.tornedex.btfe.R.color.loading_spinner))
    }
}

@Composable
fun ProductSearchPrompt(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(R.drawable.ic_products_large),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        plainText(
            text = stringResource(R.string.product_search_search_participating_products),
            color = colorResource(R.color.product_category_text),
            style = BtfeTypography2.typography.headlineCenterAlignedBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        plainText(
            text = stringResource(R.string.product_search_prompt),
            color = colorResource(R.color.product_subheader_text),
            style = BtfeTypography2.typography.bodyLeftAligned
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun ProductSearchResults(
    results: List<ProductSearchTransformer.ProductSearchResult>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The LazyColumn gets a fresh Modifier; the caller's modifier applies only to the wrapping
        // Column.
        LazyColumn(
            modifier = Modifier.background(
                    color = colorResource(R.color.product_category_background)
                )
        ) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Adds one lazy item per result, without keys. isLastItem is true only when index is
            // size - 1. With three results, indexes 0 and 1 draw a divider and index 2 does not.
            results.forEachIndexed { index, result ->
                item {
                    ProductResultItem(
                        name = result.productName,
                        category = result.category,
                        highlightedRanges = result.highlightedRanges,
                        isLastItem = index + 1 == results.size
                    )
                }
            }
            // The two trailing spacers leave 32dp below the list, against the 16dp leading spacer
            // above it.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
