/*
 * These are the click events the adapter emits. A category click carries the item and its adapter
 * position at click time; a product click carries only the item.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.CategoryItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.ProductItem

sealed class ItemTouched {
    data class CategoryItemTouched(val categoryItem: CategoryItem, val itemPosition: Int) : ItemTouched()

    data class ProductItemTouched(val productItem: ProductItem) : ItemTouched()
}
