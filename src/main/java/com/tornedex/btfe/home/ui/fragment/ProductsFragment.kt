/*
 * Hosts a Compose screen for browsing product categories and searching products, run as a state,
 * action and effect loop with HomeViewModel. User input in Content becomes a ProductsAction
 * through sendActionWithScope, and effects come back through collectEvents on the view model's
 * actionFlow. handleEvent sends each effect to navigation, the camera permission launcher, or the
 * host's visibility listener. A fragment must be built with newInstance so productsArguments can
 * find its destination URI, and viewModelFactory must be injected before the view model lambda
 * reads it.
 */
package com.tornedex.btfe.home.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.appSettingsIntent
import com.tornedex.btfe.home.di.HomeComponent2
import com.tornedex.btfe.home.ui.base.BaseInjectedFragment
import com.tornedex.btfe.home.ui.compose.HomeDestination
import com.tornedex.btfe.home.ui.compose.ProductSearchContent
import com.tornedex.btfe.home.ui.compose.ProductSearchToolbar
import com.tornedex.btfe.home.ui.compose.ProductsContent
import com.tornedex.btfe.home.viewmodel.DialogState
import com.tornedex.btfe.home.viewmodel.HomeViewModel
import com.tornedex.btfe.home.viewmodel.ProductsAction
import com.tornedex.btfe.home.viewmodel.ProductsEffect
import com.tornedex.btfe.home.viewmodel.ProductsState
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.BarcodeScanNavigator
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.ui.common.compose.LifecycleEventEffect
import com.tornedex.btfe.ui.common.compose.TwoButtonDialog
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import java.net.URI
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

// The view model is created with the factory injected into this fragment
class ProductsFragment : BaseInjectedFragment<ProductsState, ProductsAction, ProductsEffect, HomeViewModel>({
    /**
     * Casts the lambda receiver so viewModelFactory can be read; any other receiver throws
     * IllegalStateException.
     */
    check(this is ProductsFragment)
    /**
     * Reading the lateinit field here throws if injectComponent has not run yet.
     */
    val factory = viewModelFactory
    viewModels<HomeViewModel> { BaseSavedStateViewModelFactory(this, null, factory) }
}) {

    // A host activity implementing this is told when the product list is hidden or shown during
    // search.
    interface VisibilityListener {
        fun onProductsVisibilityChanged(visible: Boolean)
    }

    // Resolved on first access and cached; missing arguments or a missing key throw
    // IllegalStateException. API 33 and above use the typed lookup, while older versions use the
    // deprecated call and a nullable cast.
    val productsArguments: ProductsArguments by lazy {
        checkNotNull(arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARGS_KEY, ProductsArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(ARGS_KEY) as ProductsArguments?
            }
        }) {
            IllegalStateException("Missing arguments. Did you use ProductsFragment.newInstance?")
        }
    }

    // Set only while attached and only when the context implements the interface; while it is
    // null, visibility effects are dropped.
    private var visibilityListener: VisibilityListener? = null

    // Registered as a field initializer so the launcher exists before the fragment starts, as the
    // Activity Result API requires. Only a true result sends an action, so a refusal leaves the
    // view model unchanged.
    private val permissionLauncher = registerForActivityResult(
        BarcodeScanNavigator.BarcodeScanResultContract()
    ) { granted ->
        if (granted) {
            sendActionWithScope(ProductsAction.ScanBarcodeClick(true))
        }
    }

    private fun launchPermissionRequest() {
        permissionLauncher.launch(Unit)
    }

    // Used by the camera permission dialog, which then reports GoToSettingsClick.
    private fun openAppSettings() {
        startActivity(requireContext().appSettingsIntent())
    }

    @Inject
    lateinit var viewModelFactory: HomeViewModel.HomeViewModelFactory

    // Sends NavigateToProductCategory, which differs from the CategoryClick action sent by the
    // in-screen list.
    fun onCategoryClick(categoryId: String) {
        sendActionWithScope(ProductsAction.NavigateToProductCategory(categoryId))
    }

    private fun onProductsHidden() {
        visibilityListener?.onProductsVisibilityChanged(false)
    }

    private fun onProductsShown() {
        visibilityListener?.onProductsVisibilityChanged(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VisibilityListener) {
            visibilityListener = context
        }
    }

    // Always consumes back presses that reach it and hands them to navigationManager.
    override fun onBackPressedHandled(): Boolean {
        navigationManager.navigateBack()
        return true
    }

    override fun onDetach() {
        super<BaseInjectedFragment>.onDetach()
        // Drops the host reference so a detached fragment does not keep the activity.
        visibilityListener = null
    }

    override fun injectComponent(component: HomeComponent2) {
        component.injectViewModelFragment(this)
    }

    // The destination URI is forwarded only on first creation. For example, a fresh fragment built
    // with URI u sends OnViewCreated(u), but one restored after recreation sends
    // OnViewCreated(null), so the destination is not applied twice.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val destinationUri = productsArguments.destinationUri
        sendActionWithScope(ProductsAction.OnViewCreated(
            if (savedInstanceState == null) destinationUri else null
        ))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content(state: ProductsState) {
        val searchFocusManager = LocalFocusManager.current
        // Intercepts back only while state.isViewVisible is true. It closes search and clears
        // focus, which dismisses the keyboard; otherwise back falls through to other handlers.
        BackHandler(enabled = state.isViewVisible) {
            if (state.isViewVisible) {
                sendActionWithScope(ProductsAction.CloseSearchClick)
                searchFocusManager.clearFocus()
            }
        }

        // Keyed on Unit, so collection starts once when Content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event ->
                handleEvent(event)
            }
        }

        // Only pause and resume reach the view model; every other lifecycle event is ignored.
        LifecycleEventEffect { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> sendActionWithScope(ProductsAction.OnPause)
                Lifecycle.Event.ON_RESUME -> sendActionWithScope(ProductsAction.OnResume)
                else -> Unit
            }
        }

        // A null dialogState draws no dialog.
        when (state.dialogState) {
            is DialogState.ErrorDialog -> TwoButtonDialog(
                title = stringResource(id = R.string.error_dialog_title),
                message = stringResource(id = R.string.error_dialog_message),
                confirmButtonText = stringResource(id = R.string.try_again),
                dismissButtonText = stringResource(id = R.string.cancel_button),
                onConfirmClick = { sendActionWithScope(ProductsAction.TryAgainClick) },
                onDismissClick = { sendActionWithScope(ProductsAction.DismissDialogClick) },
                onDismissRequest = { sendActionWithScope(ProductsAction.DismissDialogClick) }
            )

            is DialogState.MissingCameraPermissionsDialog -> TwoButtonDialog(
                title = stringResource(id = R.string.enable_camera_notification_title),
                message = stringResource(id = R.string.enable_camera_notification_message),
                confirmButtonText = stringResource(id = R.string.notification_permission_bottom_sheet_go_to_settings),
                dismissButtonText = stringResource(id = R.string.cancel_button),
                onConfirmClick = {
                    openAppSettings()
                    sendActionWithScope(ProductsAction.GoToSettingsClick)
                },
                onDismissClick = { sendActionWithScope(ProductsAction.DismissDialogClick) },
                onDismissRequest = { sendActionWithScope(ProductsAction.DismissDialogClick) }
            )

            null -> {} // No-op
        }

        // Remembered so the collapse offset survives recomposition.
        val appBarState = rememberTopAppBarState()
        // With exit-until-collapsed, the toolbar shrinks as content scrolls up and expands only
        // after scrolling back to the top. The nestedScroll modifier below supplies it with scroll
        // deltas.
        val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(appBarState)

        // Toolbar scan clicks send ScanBarcodeClick(false), while a granted permission result
        // sends ScanBarcodeClick(true). The body cross-fades between the products and search views
        // whenever toolbarState changes.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                ProductSearchToolbar(
                    searchInput = state.searchInput,
                    toolbarState = state.toolbarState,
                    searchEnabled = state.showSearch,
                    scrollBehavior = scrollBehavior,
                    onBackClick = { sendActionWithScope(ProductsAction.CloseSearchClick) },
                    onSearchClick = { sendActionWithScope(ProductsAction.SearchButtonClick) },
                    onScanBarcodeClick = { sendActionWithScope(ProductsAction.ScanBarcodeClick(false)) },
                    onSearchInputChange = { sendActionWithScope(ProductsAction.OnSearchInputChange(it)) }
                )
            }
        ) { innerPadding ->
            Crossfade(
                targetState = state.toolbarState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                label = "Products"
            ) { targetState ->
                when (targetState) {
                    // Clicks here send CategoryClick; the view model later answers with an
                    // OpenCategory effect, which handleEvent turns into navigation.
                    HomeDestination.Products -> ProductsContent(
                        onCategoryClicked = { sendActionWithScope(ProductsAction.CategoryClick(it)) },
                        state = state
                    )

                    // Receives the whole state and no callbacks, so search results are shown
                    // purely from state.
                    HomeDestination.Search -> ProductSearchContent(state = state)
                }
            }
        }
    }

    companion object {
        private const val ARGS_KEY = "products_key_args"
        /**
         * A null URI is allowed, and onViewCreated then sends OnViewCreated(null).
         */
        fun newInstance(destinationUri: URI?): ProductsFragment {
            return ProductsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_KEY, ProductsArguments(destinationUri = destinationUri))
                }
            }
        }
    }

    // Parcelize generates the Parcelable code for storing the arguments in the fragment's Bundle.
    @Parcelize
    data class ProductsArguments(val destinationUri: URI?) : Parcelable

    // The when covers every effect handled here. ScrollToSearch reports the list as hidden and
    // ResetSearch reports it as shown. ClearSearch sends CloseSearchClick back to the view model
    // rather than changing the view directly.
    private fun handleEvent(event: ProductsEffect) {
        when (event) {
            is ProductsEffect.OpenCategory -> navigateToCategory(event.category)
            // The scanner's result sends ScanBarcodeClick(true) when the user scans another product.
            ProductsEffect.OpenScanner -> launchPermissionRequest()
            ProductsEffect.ScrollToSearch -> onProductsHidden()
            ProductsEffect.ResetSearch -> onProductsShown()
            ProductsEffect.ClearSearch -> sendActionWithScope(ProductsAction.CloseSearchClick)
        }
    }

    // Adds the category screen on top of this one, tagged by class name and entering with a
    // horizontal slide.
    private fun navigateToCategory(category: ProductCategory) {
        navigationManager.addFragment(
            ProductCategoryFragment.newInstance(category),
            "ProductCategoryFragment",
            FragmentNavigator.slideHorizontal
        )
    }
}
