/*
 * OpenCategory carries the ProductCategory to open, while the four other effects are data objects
 * with no payload, so each of those is one shared instance.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.models.ProductCategory

/**
 * One-off events that HomeViewModel sends to ProductsFragment.
 */
sealed class ProductsEffect {
    data class OpenCategory(val category: ProductCategory) : ProductsEffect()

    data object OpenScanner : ProductsEffect()

    data object ResetSearch : ProductsEffect()

    data object ScrollToSearch : ProductsEffect()

    data object ClearSearch : ProductsEffect()
}
