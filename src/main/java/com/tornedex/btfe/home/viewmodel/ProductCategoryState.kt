/*
 * Screen state for one product category: its image URL, name and product list.
 */
package com.tornedex.btfe.home.viewmodel

import com.tornedex.btfe.models.Product2

data class ProductCategoryState(
    val imageUrl: String,
    val name: String,
    val productList: List<Product2>
) {
    companion object {
        /**
         * Used when no saved state exists; updateCategory later overwrites every field.
         */
        val EMPTY = ProductCategoryState(
            imageUrl = "",
            name = "",
            productList = listOf()
        )
    }
}
