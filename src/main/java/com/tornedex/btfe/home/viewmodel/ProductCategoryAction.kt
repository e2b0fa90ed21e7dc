/*
 * Events handled by ProductCategoryViewModel.handleAction: a back click, or view creation carrying
 * the category to display.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.models.ProductCategory

sealed class ProductCategoryAction {
    data object BackClick : ProductCategoryAction()

    data class OnViewCreated(val category: ProductCategory) : ProductCategoryAction()
}
