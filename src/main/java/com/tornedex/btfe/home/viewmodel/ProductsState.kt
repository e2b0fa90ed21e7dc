/*
 * Complete UI state of the products screen: loaded categories, an optional dialog, search input
 * and results, scan tooltip and toolbar destination.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.home.ui.compose.HomeDestination
import com.tornedex.btfe.models.ProductCategory

data class ProductsState(
    val categories: List<ProductCategory>,
    val dialogState: DialogState?,
    val isViewVisible: Boolean,
    val searchInput: String,
    val searchResultState: SearchResultState,
    val showScanTooltip: Boolean,
    val showSearch: Boolean,
    val toolbarState: HomeDestination
) {
    companion object {
        /**
         * Starting point: nothing loaded, no dialog, search hidden and idle, view not yet visible,
         * toolbar on Products.
         */
        val DEFAULT = ProductsState(
            categories = listOf(),
            dialogState = null,
            isViewVisible = false,
            searchInput = "",
            searchResultState = SearchResultState.Idle,
            showScanTooltip = false,
            showSearch = false,
            toolbarState = HomeDestination.Products,
        )
    }
}
