/*
 * Turns MatchProduct screen actions into states pushed on stateStream. ViewCreated loads product
 * categories from the API, CategoryTouched rebuilds the adapter list through the transformer, and
 * ProductTouched sends back a product that can be picked. Category loading shows progress and
 * hides it on any reply or error. It then publishes either the category rows or an error binding.
 * A scroll is requested only when a category touch makes the list longer, and the network
 * subscription is added to the subscriptions given to the base class.
 */
package com.tornedex.btfe.missingearnings.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductAction
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductAction.CategoryTouched
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductAction.ProductTouched
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductAction.ViewCreated
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductState
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductState.DisplayError
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductState.ReturnSelectedProduct
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductState.ShowProgress
import com.tornedex.btfe.missingearnings.processor.MatchProductProcessor.MatchProductState.UpdateAdapterList
import com.tornedex.btfe.missingearnings.transformer.CategoryItemsTransformer
import com.tornedex.btfe.missingearnings.ui.adapter.MatchProductAdapterItem
import com.tornedex.btfe.missingearnings.ui.adapter.RowState
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.http.BoxTopsApiService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Processes all actions for view events that a user can take on the MatchProduct screen
 */
class MatchProductProcessor(
    private val transformer: CategoryItemsTransformer,
    private val boxTopsApiService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<MatchProductProcessor.MatchProductAction>(lifecycle, subscriptions) {

    /**
     * Sends each action to its handler; the when covers all three sealed subclasses, so a new
     * action type must be added here.
     */
    override fun handleAction(action: MatchProductAction) {
        when (action) {
            is ViewCreated -> onViewCreated()
            is CategoryTouched -> handleCategoryTouched(action)
            is ProductTouched -> handleProductTouched(action)
        }
    }

    sealed class MatchProductAction {
        /**
         * Carries the current adapter items and selections so the transformer can work out the
         * next list; the processor keeps no list state of its own.
         */
        data class CategoryTouched(
            val touchedItem: MatchProductAdapterItem.CategoryItem,
            val touchedItemPosition: Int,
            val currentAdapterItems: List<MatchProductAdapterItem>,
            val previouslySelectedProducts: List<Product2>,
            val currentProduct: Product2?
        ) : MatchProductAction()

        data class ProductTouched(val touchedProduct: MatchProductAdapterItem.ProductItem) : MatchProductAction()

        //Currently no information is needed for this action
        data object ViewCreated : MatchProductAction()
    }

    sealed class MatchProductState {
        /**
         * A null scrollToPosition means the view should not scroll.
         */
        data class UpdateAdapterList(
            val productCategoryList: List<MatchProductAdapterItem>,
            val scrollToPosition: Int?
        ) : MatchProductState()

        data class ShowProgress(val showProgress: Boolean) : MatchProductState()
        data class DisplayError(val dialogBinding: SubmissionError) : MatchProductState()
        /**
         * Emitted only by handleProductTouched.
         */
        data class ReturnSelectedProduct(val product: Product2) : MatchProductState()
    }

    private fun handleCategoryTouched(action: CategoryTouched) {
        val newItemList = transformer.updateCategorySelection(
            action.touchedItem,
            action.currentAdapterItems,
            action.previouslySelectedProducts,
            action.currentProduct
        )
        //only scroll if items were added
        val scrollPosition = if (newItemList.size > action.currentAdapterItems.size) {
            // Example: a list of 5 items that becomes 8 after touching the category at position 2
            // scrolls to 2; if the list stays at 5 or gets shorter, no scroll is sent.
            action.touchedItemPosition
        } else {
            null
        }
        stateStream.accept(UpdateAdapterList(newItemList, scrollPosition))
    }

    /**
     * Builds the first list straight from the fetched categories, with no scroll position.
     */
    private fun handleProductCategoryRetrieval(productCategories: List<ProductCategory>) {
        val categoryItemList = transformer.toCategoryItems(productCategories)
        stateStream.accept(UpdateAdapterList(categoryItemList, null))
    }

    private fun handleProductTouched(action: ProductTouched) {
        // A touch returns the product only for rows in the CanAdd or CanSelect state.
        when (action.touchedProduct.productState) {
            RowState.CanAdd, RowState.CanSelect ->
                stateStream.accept(ReturnSelectedProduct(action.touchedProduct.product))
            //other states are ignored
            else -> {
            }
        }
    }

    private fun onViewCreated() {
        // Progress is turned on before the request, and both callbacks turn it off before they
        // publish a result.
        stateStream.accept(ShowProgress(true))
        boxTopsApiService.getProductCategories()
            .subscribe({ response: NetworkResponse<List<ProductCategory>> ->
                stateStream.accept(ShowProgress(false))
                // Each kind of failed NetworkResponse becomes its own DisplayError through
                // toBinding.
                when (response) {
                    is NetworkResponse.Success -> {
                        val productCategories = response.body
                        handleProductCategoryRetrieval(productCategories)
                    }
                    is NetworkResponse.Unauthorized ->
                        stateStream.accept(DisplayError(response.toBinding()))
                    is NetworkResponse.ServiceError ->
                        stateStream.accept(DisplayError(response.toBinding()))
                    is NetworkResponse.NetworkError ->
                        stateStream.accept(DisplayError(response.toBinding()))
                }
            }, { throwable ->
                Timber.e(throwable)
                // Progress is cleared here too, or a failed stream would leave the progress
                // indicator showing; the throwable has no binding, so the error falls back to
                // UnknownError.
                stateStream.accept(ShowProgress(false))
                stateStream.accept(DisplayError(SubmissionError.UnknownError))
            }).addTo(subscriptions)
    }
}
