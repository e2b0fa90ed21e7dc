/*
 * Holds the category screen's state and turns actions into state changes or one-off effects. The
 * starting state is read from the SavedStateHandle under the key "state", falling back to EMPTY
 * when nothing is stored there. OnViewCreated replaces all three fields from the given category,
 * and BackClick emits NavigateBack through sendAction.
 */
package com.tornedex.btfe.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.update

class ProductCategoryViewModel private constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ProductCategoryState, ProductCategoryAction, ProductCategoryEffect>(
    savedStateHandle.get<ProductCategoryState>("state") ?: ProductCategoryState.EMPTY
) {
    /**
     * The constructor is private, so instances can only be built through this factory.
     */
    class ProductCategoryViewModelFactory : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle): ProductCategoryViewModel {
            return ProductCategoryViewModel(savedStateHandle)
        }
    }

    override fun handleAction(action: ProductCategoryAction) {
        when (action) {
            ProductCategoryAction.BackClick -> {
                navigateBack()
            }

            is ProductCategoryAction.OnViewCreated -> {
                updateCategory(action)
            }
        }
    }

    private fun navigateBack() {
        sendAction(ProductCategoryEffect.NavigateBack)
    }

    fun updateCategory(action: ProductCategoryAction.OnViewCreated) {
        // The copy replaces image, name and products together, so no field keeps a value from an
        // earlier category.
        mutableState.update {
            it.copy(
                imageUrl = action.category.imageUrl,
                name = action.category.name,
                productList = action.category.products
            )
        }
    }
}
