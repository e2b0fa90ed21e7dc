/*
 * Shows the bonus code redemption form as a Compose screen and passes its input, submit and dialog
 * dismiss events to RedeemBonusCodeViewModel as actions. The view model comes from
 * RedeemCodeViewModelInitializer, which reads the injected viewModelFactory, so
 * resolveDependencies must have run before the base screen resolves it. The navigation event type
 * is Nothing, so this screen has no navigation events to handle, and leaving it goes through
 * onBackPressedHandled.
 */
package com.tornedex.btfe.account.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseComposeScreen
import com.tornedex.btfe.account.ui.compose.RedeemCodeContent
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.account.viewmodel.RedeemBonusCodeAction
import com.tornedex.btfe.account.viewmodel.RedeemBonusCodeViewModel
import com.tornedex.btfe.account.viewmodel.RedeemCodeState
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

class RedeemCodeFragment : BaseComposeScreen<RedeemCodeState, RedeemBonusCodeAction, Nothing>(
    viewModelDelegateProducer = RedeemCodeViewModelInitializer::createViewModel
) {

    @Inject
    lateinit var viewModelFactory: RedeemBonusCodeViewModel.RedeemBonusCodeViewModelFactory

    private object RedeemCodeViewModelInitializer {
        /**
         * Builds a lazy delegate whose view model is created on first access in this fragment's
         * ViewModelStore, using the injected factory wrapped in BaseSavedStateViewModelFactory.
         * Any other fragment type fails the check.
         */
        fun createViewModel(fragment: Fragment): Lazy<RedeemBonusCodeViewModel> {
            check(fragment is RedeemCodeFragment)
            val factory = fragment.viewModelFactory
            // The fragment itself owns the view model store
            val storeOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { fragment }

            return fragment.createViewModelLazy(
                RedeemBonusCodeViewModel::class,
                storeProducer = { storeOwner.value.viewModelStore },
                extrasProducer = {
                    (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
                },
                factoryProducer = {
                    BaseSavedStateViewModelFactory(fragment, null, factory)
                }
            )
        }
    }

    @Composable
    override fun Content(state: RedeemCodeState) {
        RedeemCodeContent(
            onDialogDismiss = remember(viewModel) {
                { viewModel.offerEvent(RedeemBonusCodeAction.DialogDismiss) }
            },
            onSubmitClicked = remember(viewModel) {
                { value: String -> viewModel.offerEvent(RedeemBonusCodeAction.SubmitClick(value)) }
            },
            onTextFieldChange = remember(viewModel) {
                { value: String -> viewModel.offerEvent(RedeemBonusCodeAction.InputChanged(value)) }
            },
            state = state
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(title = getString(R.string.redeem_bonus_code))
        )
    }

    override fun resolveDependencies(component: AccountFragmentComponent) {
        // Fills viewModelFactory, which the view model initializer reads.
        component.inject(this)
    }

    /**
     * Executes pending transactions, then leaves the back press to the default handling.
     */
    override fun onBackPressedHandled(): Boolean {
        navigationManager.executePendingTransactions()
        return false
    }

    companion object {
        fun newInstance(): RedeemCodeFragment {
            return RedeemCodeFragment()
        }
    }
}
