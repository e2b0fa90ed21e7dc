package com.tornedex.btfe.home.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.viewmodel.ProductCategoryViewState
import com.tornedex.btfe.models.ProductCategoryItem

/**
 * Singleton lambda container for [ProductCategoryContent].
 */
object ProductCategoryContentSingletons {
    /**
     * Loading item.
     */
    @JvmField
    val productCategoryLambda1: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

    /**
     * Loading item.
     */
    @JvmField
    val productCategoryLambda2: @Composable LazyItemScope.() -> Unit = {
        LoadingItem()
    }

    /**
     * Spacer with the products background.
     */
    @JvmField
    val productCategoryLambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier =
                Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.products_background)),
        )
    }

    /**
     * Preview of the category list content.
     */
    @JvmField
    val productCategoryLambda4: @Composable () -> Unit = {
        ProductCategoryContent(
            ProductCategoryViewState(
                "",
                "Text",
                listOf(
                    ProductCategoryItem(
                        "1",
                        "Item One",
                        "",
                        null,
                        null,
                    ),
                    ProductCategoryItem(
                        "2",
                        "Item Two",
                        "",
                        null,
                        null,
                    ),
                    ProductCategoryItem(
                        "3",
                        "Item Three",
                        "",
                        null,
                        null,
                    ),
                ),
            ),
        )
    }
}
