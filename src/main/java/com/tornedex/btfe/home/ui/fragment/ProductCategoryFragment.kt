/*
 * Shows one product category screen, built by newInstance, which stores the category in the
 * fragment arguments. Dagger injection through HomeComponent2 supplies the view model factory, and
 * args reads the category back when the view is created. Content draws a scaffold with a curved
 * app bar and the category content from the current state. App bar back clicks go to the view
 * model as actions, and a NavigateBack effect collected from its actionFlow pops the back stack.
 */
package com.tornedex.btfe.home.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.tornedex.btfe.R
import com.tornedex.btfe.home.di.HomeComponent2
import com.tornedex.btfe.home.ui.base.BaseInjectedFragment
import com.tornedex.btfe.home.ui.compose.ProductCategoryContent
import com.tornedex.btfe.home.viewmodel.ProductCategoryAction
import com.tornedex.btfe.home.viewmodel.ProductCategoryEffect
import com.tornedex.btfe.home.viewmodel.ProductCategoryState
import com.tornedex.btfe.home.viewmodel.ProductCategoryViewModel
import com.tornedex.btfe.models.ProductCategory
import com.tornedex.btfe.ui.common.compose.BtfeCurvedAppBar
import com.tornedex.btfe.ui.util.rememberVectorPainter
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

@OptIn(ExperimentalMaterial3Api::class)
class ProductCategoryFragment : BaseInjectedFragment<ProductCategoryState, ProductCategoryAction, ProductCategoryEffect, ProductCategoryViewModel>({
    // The view model is created from the injected factory, so the fragment must be this type
    check(this is ProductCategoryFragment)
    /**
     * Reading viewModelFactory here needs injectComponent to have run first, because reading an
     * uninitialized lateinit property throws.
     */
    val factory = viewModelFactory
    viewModels<ProductCategoryViewModel> {
        BaseSavedStateViewModelFactory(this, null, factory)
    }
}) {

    companion object {
        /**
         * newInstance writes under this key and args reads from it, so both must keep using the
         * same constant.
         */
        private const val PRODUCT_CATEGORY_KEY_ARGS = "product_category_key_args"

        /**
         * The category travels in the arguments bundle, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(category: ProductCategory): ProductCategoryFragment {
            val fragment = ProductCategoryFragment()
            val args = Bundle()
            args.putParcelable(PRODUCT_CATEGORY_KEY_ARGS, ProductCategoryArguments(category))
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ProductCategoryViewModel.ProductCategoryViewModelFactory

    // Lazy, so the bundle is read only once, first in onViewCreated. A null bundle or an absent
    // key throws IllegalStateException.
    private val args : ProductCategoryArguments by lazy {
        arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older versions fall back
            // to the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PRODUCT_CATEGORY_KEY_ARGS, ProductCategoryArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ProductCategoryArguments>(PRODUCT_CATEGORY_KEY_ARGS)
            }
        } ?: error(
            IllegalStateException("Missing arguments. Did you use ProductCategoryFragment.newInstance?")
        )
    }

    // This supplies viewModelFactory, so it has to run before the view model is first created.
    override fun injectComponent(component: HomeComponent2) {
        component.injectFragment(this)
    }

    private fun navigateBack() {
        navigationManager.popBackStack()
    }

    // The system back press pops the back stack directly without going through the view model, and
    // returns true to mark it handled.
    override fun onBackPressedHandled(): Boolean {
        navigationManager.popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view sends the category to the view
        // model again.
        sendActionWithScope(
            ProductCategoryAction.OnViewCreated(args.category)
        )
    }

    // Effects other than NavigateBack are ignored.
    private fun collectAction(event: ProductCategoryEffect) {
        if (event is ProductCategoryEffect.NavigateBack) {
            navigateBack()
        }
    }

    @Composable
    override fun Content(state: ProductCategoryState) {

        // The Unit key starts collection once when Content enters composition and cancels it when
        // Content leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { collectAction(it) }
        }

        // The pinned behavior, wired into the scaffold's nestedScroll, lets the app bar react to
        // content scrolling while staying in place.
        val scrollBehavior =
            TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                BtfeCurvedAppBar(
                    title = state.name,
                    scrollBehavior = scrollBehavior,
                    navigationIcon = rememberVectorPainter(R.drawable.ic_back),
                    navigationIconContentDescription = stringResource(id = R.string.back_button),
                    onNavigationIconClick = remember(viewModel) {
                        {
                            // The click is offered as an action instead of popping directly, so
                            // navigation waits for a NavigateBack effect to reach collectAction.
                            viewModel.offerEvent(ProductCategoryAction.BackClick)
                        }
                    }
                )
            }
        ) { padding ->
            ProductCategoryContent(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth(),
                state = state
            )
        }
    }

    // Parcelize generates the Parcelable code, so ProductCategory must be a type Parcelize can
    // write.
    @Parcelize
    data class ProductCategoryArguments(val category: ProductCategory) : Parcelable
}
