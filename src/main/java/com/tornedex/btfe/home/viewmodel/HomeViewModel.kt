/*
 * Drives the home screen's product search. Each ProductsAction is routed to a handler. The handler
 * either updates the shared mutableState, emits a ProductsEffect through sendAction, or starts a
 * category fetch. A fetch runs inside sendActionWithScope and yields a
 * ProductCategoriesResultReceived action, which comes back through the same dispatcher. That
 * result stores the categories in state and in ProductSearchTransformer, and it may open a
 * requested category. Keyword search then runs against ProductSearchTransformer, and the camera
 * permission request is held as a Disposable until onCleared.
 */
package com.tornedex.btfe.home.viewmodel

import android.Manifest
import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.extensions.pathSegments
import com.tornedex.btfe.home.transformer.ProductSearchTransformer
import com.tornedex.btfe.home.ui.compose.HomeDestination
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.rx.awaitSingle
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable
import java.net.URI
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Starts from the state saved under key "state" when present, else ProductsState.DEFAULT. The
 * constructor is private, so instances come only from HomeViewModelFactory.
 */
class HomeViewModel private constructor(
    private val apiService: BoxTopsApiService,
    private val analyticsService: AnalyticsService,
    private val preferences: UserPreferences,
    private val productSearchTransformer: ProductSearchTransformer,
    private val rxPermissions: RxPermissions,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ProductsState, ProductsAction, ProductsEffect>(
    savedStateHandle.get(
        key = "state"
    ) ?: ProductsState.DEFAULT
) {

    /**
     * Holds the current camera permission subscription. Each ScanBarcodeClick overwrites it, and
     * onCleared disposes whichever one is stored.
     */
    private var permissionSubscription: Disposable? = null

    override fun handleAction(action: ProductsAction) = dispatchAction(action)

    private fun dispatchAction(action: ProductsAction) {
        when (action) {
            is ProductsAction.OnSearchInputChange -> onSearchInputChanged(action)
            ProductsAction.SearchButtonClick -> onSearchButtonClick()
            ProductsAction.DismissDialogClick -> clearDialog()
            // Refetches with a null category id, so a success only refreshes the categories and
            // opens nothing.
            ProductsAction.TryAgainClick -> searchProducts(null)
            ProductsAction.GoToSettingsClick -> clearDialogAndSearchState()
            ProductsAction.OnResume -> registerResumeState()
            ProductsAction.OnPause -> onPause()
            ProductsAction.CloseSearchClick -> resetSearch()
            is ProductsAction.ScanBarcodeClick -> scanBarcode(action)
            is ProductsAction.OnViewCreated -> intentIntercepted(
                deepLinkDestination = action.destination
            )
            is ProductsAction.ProductsResultAction.ProductCategoriesResultReceived -> onProductResultsReceived(
                action
            )

            is ProductsAction.NavigateToProductCategory -> navigateToProductCategory(action)
            is ProductsAction.CategoryClick -> onCategoryViewed(action)
        }
    }

    /**
     * Any response other than Success shows the error dialog with NoResults. The fetched list is
     * then neither stored nor given to the transformer.
     */
    private fun onProductResultsReceived(action: ProductsAction.ProductsResultAction.ProductCategoriesResultReceived) {
        when (val result = action.result) {
            is NetworkResponse.Success -> {
                mutableState.update {
                    it.copy(
                        categories = result.body
                    )
                }
                productSearchTransformer.setProductData(result.body)
                // Picks the first category whose id equals the requested one ignoring case, so
                // "Cereal" matches "cereal". A null categoryId matches no id, so no OpenCategory
                // effect is sent.
                result.body.find { it.id.equals(action.categoryId, ignoreCase = true) }?.let {
                    sendAction(ProductsEffect.OpenCategory(it))
                }
            }
            else -> {
                Timber.e("Error retrieving product categories.")
                mutableState.update { it.copy(
                    dialogState = DialogState.ErrorDialog,
                    searchResultState = SearchResultState.NoResults
                ) }
            }
        }
    }

    private fun navigateToProductCategory(action: ProductsAction.NavigateToProductCategory) {
        searchProducts(action.selectedCategoryId)
    }

    private fun searchProducts(
        productSearchQuery: String?
    ) {
        sendActionWithScope {
            // The returned action carries the requested id next to the response. That lets
            // onProductResultsReceived open that category once the list has arrived.
            val response = awaitSingle { apiService.getProductCategories() }
            ProductsAction.ProductsResultAction.ProductCategoriesResultReceived(
                categoryId = productSearchQuery,
                result = response
            )
        }
    }

    private fun intentIntercepted(
        deepLinkDestination: URI?
    ) {
        // The last of the deep link's pathSegments is used as the category id to open after the
        // fetch. With no destination, the fetch still runs with a null id.
        searchProducts(productSearchQuery = deepLinkDestination?.pathSegments?.last())
    }

    private fun scanBarcode(action: ProductsAction.ScanBarcodeClick) {
        // onErrorReturn turns a failed request into a denial. An error therefore shows the
        // missing-permission dialog instead of reaching a subscribe that has no error handler.
        permissionSubscription = rxPermissions.request(Manifest.permission.CAMERA)
            .onErrorReturn { false }
            .subscribe { granted ->
                if (granted) {
                    // Only a scan that is not a repeat is tracked. A repeat scan still opens the
                    // scanner.
                    if (!action.isUserScanningAnotherProduct) {
                        analyticsService.trackProductBarcodeScan()
                    }
                    sendAction(ProductsEffect.OpenScanner)
                } else {
                    mutableState.update {
                        it.copy(
                            dialogState = DialogState.MissingCameraPermissionsDialog
                        )
                    }
                }
            }
    }

    /**
     * Returns the screen to the Products toolbar with empty input and Idle results, and hides the
     * scan tooltip. The ResetSearch effect lets the UI clear what it holds itself.
     */
    private fun resetSearch() {
        mutableState.update {
            it.copy(
                searchInput = "",
                searchResultState = SearchResultState.Idle,
                showScanTooltip = false,
                toolbarState = HomeDestination.Products,
            )
        }
        sendAction(ProductsEffect.ResetSearch)
    }

    private fun registerResumeState() {
        mutableState.update { it.copy(isViewVisible = true) }
        // The preference is set right after it is first seen false, so showSearch is forced on at
        // most once while that stored flag stays true.
        if (!preferences.isHasSeenScanTooltip) {
            mutableState.update { it.copy(showSearch = true) }
            preferences.isHasSeenScanTooltip = true
        }
    }

    private fun onPause() {
        mutableState.update { it.copy(isViewVisible = false) }
    }

    private fun onSearchInputChanged(action: ProductsAction.OnSearchInputChange) {
        // Tracks only the change from empty to non-empty input. Typing "c" then "ce" counts once,
        // but clearing the field and typing again counts again.
        if (currentState.searchInput.isEmpty() &&
            action.input.isNotEmpty()
        ) {
            analyticsService.trackProductKeywordSearch()
        }

        // Loading is set before the search and replaced within this same call. Blank input such as
        // "  " ends as Idle without calling the transformer.
        mutableState.update {
            it.copy(
                searchInput = action.input,
                searchResultState = SearchResultState.Loading
            )
        }
        if (action.input.isBlank()) {
            mutableState.update { it.copy(searchResultState = SearchResultState.Idle) }
        } else {
            try {
                val productCategories = productSearchTransformer.search(action.input)
                val hasProductsCategories = productCategories.isNotEmpty()

                mutableState.update {
                    it.copy(
                        searchResultState = if (!hasProductsCategories) {
                            SearchResultState.NoResults
                        } else {
                            SearchResultState.Results(productCategories)
                        }
                    )
                }
            } catch (error: IllegalStateException) {
                // Only IllegalStateException from the search is caught here; any other exception
                // leaves this handler. The results fall back to NoResults and the error dialog is
                // shown.
                Timber.e("Error in products search: ${error.message}")
                mutableState.update {
                    it.copy(
                        searchResultState = SearchResultState.NoResults,
                        dialogState = DialogState.ErrorDialog
                    )
                }
            }
        }
    }

    private fun onSearchButtonClick() {
        mutableState.update { it.copy(showSearch = false) }
        // Only from the Products toolbar does the button switch to Search, show the tooltip and
        // scroll. When Search is already active, the click just clears showSearch.
        if (currentState.toolbarState is HomeDestination.Products) {
            mutableState.update { it.copy(showScanTooltip = true, toolbarState = HomeDestination.Search) }
            sendAction(ProductsEffect.ScrollToSearch)
        }
    }

    private fun clearDialog() {
        mutableState.update { it.copy(dialogState = null) }
    }

    private fun clearDialogAndSearchState() {
        // Dismisses the dialog and has the UI clear its search through the ClearSearch effect.
        mutableState.update { it.copy(dialogState = null) }
        sendAction(ProductsEffect.ClearSearch)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the stored subscription stops a pending permission result from updating state
        // or sending effects after the ViewModel is cleared.
        permissionSubscription?.dispose()
    }

    /**
     * Keeps the shared dependencies so that create only has to add the SavedStateHandle given for
     * each new instance.
     */
    class HomeViewModelFactory(
        private val apiService: BoxTopsApiService,
        private val analyticsService: AnalyticsService,
        private val preferences: UserPreferences,
        private val productSearchTransformer: ProductSearchTransformer,
        private val rxPermissions: RxPermissions
    ) : BaseViewModel.ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle): HomeViewModel {
            return HomeViewModel(
                apiService,
                analyticsService,
                preferences,
                productSearchTransformer,
                rxPermissions,
                savedStateHandle
            )
        }
    }

    private fun onCategoryViewed(action: ProductsAction.CategoryClick) {
        // The clicked category arrives with the action, so no fetch is needed. The view is tracked
        // before the category is opened.
        analyticsService.trackProductCategoryView()
        sendAction(ProductsEffect.OpenCategory(action.category))
    }
}
