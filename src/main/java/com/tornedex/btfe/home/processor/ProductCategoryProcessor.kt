/*
 * Turns product-category actions into results pushed to the inherited store. A deep link or a name
 * selection fetches the category list from RestService and publishes it as list items headed by a
 * Hero entry. It then selects the category whose name matches, ignoring case, if there is one. A
 * direct category selection is tracked in analytics and forwarded with no network call. Each
 * subscription is tied to the binder through manageWithBinder, and errors are only logged.
 */
package com.tornedex.btfe.home.processor

import com.app.core.home.contract.ProductCategoryAction
import com.app.core.home.contract.ProductCategoryResult
import com.app.core.home.ui.category.ProductCategoryListItem
import com.app.core.model.ProductCategory
import com.app.core.network.model.ApiResponse
import com.app.core.services.analytics.AnalyticsCategory
import com.app.core.services.analytics.AnalyticsEvent
import com.app.core.services.analytics.AnalyticsService
import com.app.core.services.analytics.AnalyticsType
import com.app.core.services.api.RestService
import com.app.core.util.manageWithBinder
import com.app.core.util.pathSegments
import com.tornedex.btfe.processor.BaseProcessor
import f.r.h_2
import io.reactivex.functions.Consumer
import timber.log.Timber

class ProductCategoryProcessor(
    private val apiService: RestService,
    private val analyticsService: AnalyticsService,
    lifecycle: h_2,
    subscriptions: i.a.f0.a) : BaseProcessor<ProductCategoryResult, ProductCategoryAction>(lifecycle, subscriptions) {

    /**
     * Builds the displayed list: one Hero item first, then one Category item per product in input
     * order; e.g. categories [a, b] give [Hero, Category(a), Category(b)], and an empty input
     * gives just [Hero].
     */
    private fun mapToItems(products: List<ProductCategory>): List<ProductCategoryListItem> {
        val productsAndHeroes = mutableListOf<ProductCategoryListItem>(ProductCategoryListItem.Hero)
        products.forEach { product ->
            productsAndHeroes.add(ProductCategoryListItem.Category(product))
        }
        return productsAndHeroes
    }

    override fun handleAction(action: ProductCategoryAction) {
        when (action) {
            is ProductCategoryAction.DeepLinked -> onDeepLinked(action)
            is ProductCategoryAction.CategoryNameSelected -> onCategoryNameSelected(action)
            is ProductCategoryAction.CategorySelected -> {
                //track the category select
                analyticsService.trackEvent(AnalyticsEvent.ProductCategoryDetail, AnalyticsCategory.Product, AnalyticsType.Product, action.product.name)
                // The product carried by the action is passed on as is; no fetch is needed for
                // this path.
                store.accept(ProductCategoryResult.SelectCategory(
                    action.product))
            }
        }
    }

    private fun onCategoryNameSelected(action: ProductCategoryAction.CategoryNameSelected) {
        selectCategory(action.name)
    }

    private fun onDeepLinked(action: ProductCategoryAction.DeepLinked) {
        // Uses the last path segment of the uri as the category name; a null uri or one with no
        // segments leaves the name null.
        val cat = action.uri?.let { pathSegments(it) }?.lastOrNull()
        selectCategory(cat)
    }

    /**
     * Fetches on every call and emits ShowCategories before any SelectCategory, so the list is in
     * place when the selection arrives; a non-success response emits nothing, and a null name
     * matches no category, so only the list is shown.
     */
    private fun selectCategory(name: String?) {
        apiService.getProductCategories()
            .subscribe(
                Consumer { response ->
                    if (response is ApiResponse.Success) {
                        //update the category stuff
                        store.accept(ProductCategoryResult.ShowCategories(mapToItems(response.data)))

                        //and if there was a passed in name - select it
                        response.data.firstOrNull { category ->
                            category.name.equals(name, true)
                        }?.let {
                            store.accept(
                                ProductCategoryResult.SelectCategory(
                                    it
                                )
                            )
                        }
                    }
                }, ErrorLogger).manageWithBinder(binder)
    }

    /**
     * Shared error handler for the fetch subscription; it only logs, so a failed request leaves
     * the shown state untouched.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            Timber.e(e)
        }
    }
}
