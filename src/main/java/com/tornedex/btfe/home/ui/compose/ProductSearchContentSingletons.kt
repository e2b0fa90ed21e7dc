package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.viewmodel.ProductSearchViewState
import com.tornedex.btfe.home.viewmodel.SearchResultLayout

/**
 * Singleton lambda container for [ProductSearchContent].
 */
object ProductSearchContentSingletons {
    /**
     * Spacer followed by a loading item.
     */
    @JvmField
    val productSearchLambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .height(16.dp),
        )
        LoadingItem()
    }

    /**
     * Loading item.
     */
    @JvmField
    val productSearchLambda2: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

    /**
     * Spacer with the products background.
     */
    @JvmField
    val productSearchLambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .background(color = colorResource(R.color.products_background))
                    .height(40.dp),
        )
    }

    /**
     * A preview of the search screen with no items.
     */
    @JvmField
    val productSearchLambda4: @Composable () -> Unit = {
        ProductSearchContent(
            ProductSearchViewState(
                emptyList(),
                null,
                false,
                "",
                SearchResultLayout.Default,
                false,
                true,
                SearchContentState.Loading,
            ),
            Modifier,
        )
    }
}
