/*
 * One-off effects from the category view model; NavigateBack is sent on a back click.
 */
package com.tornedex.btfe.home.viewmodel

sealed class ProductCategoryEffect {
    data object NavigateBack : ProductCategoryEffect()
}
