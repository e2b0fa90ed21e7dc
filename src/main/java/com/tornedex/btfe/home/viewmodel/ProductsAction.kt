/*
 * Every input the products screen sends to its view model: lifecycle events, search and
 * barcode-scan interactions, dialog and retry clicks, and navigation requests. Network results
 * arrive as ProductsResultAction subtypes, which keeps them apart from the user-driven actions.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.network.response.NetworkResponse
import java.net.URI

sealed class ProductsAction {

    /**
     * destination is nullable, so the view can be created without a target URI.
     */
    data class OnViewCreated(val destination: URI?) : ProductsAction()

    data class OnSearchInputChange(val input: String) : ProductsAction()

    data class CategoryClick(val category: ProductCategory) : ProductsAction()

    data class NavigateToProductCategory(val selectedCategoryId: String) : ProductsAction()

    data class ScanBarcodeClick(val isUserScanningAnotherProduct: Boolean) : ProductsAction()

    data object TryAgainClick : ProductsAction()
    data object CloseSearchClick : ProductsAction()
    data object SearchButtonClick : ProductsAction()
    data object GoToSettingsClick : ProductsAction()
    data object DismissDialogClick : ProductsAction()
    data object OnResume : ProductsAction()
    data object OnPause : ProductsAction()

    sealed class ProductsResultAction : ProductsAction() {
        /**
         * categoryId is nullable and travels alongside the network result it is paired with.
         */
        data class ProductCategoriesResultReceived(
            val categoryId: String?,
            val result: NetworkResponse<List<ProductCategory>>
        ) : ProductsResultAction()
    }
}
