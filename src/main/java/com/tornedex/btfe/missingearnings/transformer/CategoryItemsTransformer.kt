/*
 * Builds the flat list of category headers and product rows for a product-matching list.
 * toCategoryItems makes the starting list, with every category collapsed. When a category is
 * touched, updateCategorySelection flips that category's layout and rebuilds the list. It adds
 * product rows from buildProductItems under each expanded category. Each product row carries its
 * position within its category and a selection state based on the current and previously matched
 * products.
 */
package com.tornedex.btfe.missingearnings.transformer

import com.tornedex.btfe.missingearnings.ui.adapter.CategoryLayout
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.CategoryItem
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem.ProductItem
import com.tornedex.btfe.missingearnings.ui.adapter.RowPosition
import com.tornedex.btfe.missingearnings.ui.adapter.RowState
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ProductCategory

class CategoryItemsTransformer {

    fun updateCategorySelection(
        categoryTouched: CategoryItem,
        adapterItems: List<MatchProductAdapterItem>,
        previouslySelectedProducts: List<Product2>,
        selectedProduct: Product2?
    ): List<MatchProductAdapterItem> {
        val items = mutableListOf<MatchProductAdapterItem>()

        // Only category rows from the input are kept, and product rows are always regenerated.
        // Categories keep their order, and stale product rows never carry over.
        adapterItems
            .filterIsInstance(CategoryItem::class.java)
            .forEach { categoryItem ->
                val state = if (categoryItem == categoryTouched) {
                    when (categoryItem.categoryState) {
                        CategoryLayout.Shrunken -> CategoryLayout.Expanded
                        CategoryLayout.Expanded -> CategoryLayout.Shrunken
                    }
                } else {
                    categoryItem.categoryState
                }

                items.add(categoryItem.copy(categoryState = state))

                // The state is checked after toggling. A just-expanded category gets its products,
                // and a just-collapsed one loses them.
                if (state == CategoryLayout.Expanded) {
                    items.addAll(buildProductItems(categoryItem, previouslySelectedProducts, selectedProduct))
                }
            }

        return items
    }

    fun toCategoryItems(categories: List<ProductCategory>): List<CategoryItem> {
        return categories.map { category ->
            CategoryItem(category.id, category, CategoryLayout.Shrunken)
        }
    }

    fun buildProductItems(
        categoryItem: CategoryItem,
        previouslySelectedProducts: List<Product2>,
        selectedProduct: Product2?
    ): List<ProductItem> {
        val category = categoryItem.category
        return category.products.mapIndexed { index, product ->
            val rowPosition = when {
                // Single is checked first, so a one-product category is never Top or Bottom. For
                // example, three products give Top, Middle, Bottom.
                category.products.size == 1 -> RowPosition.Single
                index == 0 -> RowPosition.Top
                index == category.products.size - 1 -> RowPosition.Bottom
                else -> RowPosition.Middle
            }
            // The order matters here. The current selection wins over a previous match, and
            // CanSelect versus CanAdd depends only on whether any product is selected.
            val rowState = when {
                selectedProduct == product -> RowState.CurrentlySelected
                previouslySelectedProducts.contains(product) -> RowState.PreviouslyMatched
                selectedProduct != null -> RowState.CanSelect
                else -> RowState.CanAdd
            }

            ProductItem(product, rowState, rowPosition)
        }.toList()
    }
}
