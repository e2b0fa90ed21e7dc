/*
 * Models the rows the match-product list can hold as a sealed set, so the adapter's when
 * expressions cover every kind. Each row has the id that Identifiable requires.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import com.tornedex.btfe.models.Product
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.ui.common.Identifiable

sealed class MatchProductAdapterItem : Identifiable {
    data class CategoryItem(override val id: String, val category: ProductCategory, val categoryState: CategoryLayout) :
        MatchProductAdapterItem()

    data class ProductItem(val product: Product, val productState: RowState, val productPosition: RowPosition) :
        MatchProductAdapterItem() {
        /**
         * A product row takes its id from its product, so the id is not a constructor parameter.
         */
        override val id: String = product.id
    }

    abstract class DisabledProductListItem : MatchProductAdapterItem()

    abstract class CategoryMessageItem : MatchProductAdapterItem()
}
