/*
 * Shows the language preference screen in Compose: clicks become LanguageAction values sent to the
 * view model, and LanguageEvent values it emits are collected and handled here. The only event
 * acted on opens the system locale settings. viewModelFactory must be injected through
 * resolveDependencies before the view model delegate reads it, since an unset lateinit property
 * throws when read.
 */
package com.tornedex.btfe.account.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseComposeScreen
import com.tornedex.btfe.account.ui.compose.LanguagePreferenceContent
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.account.viewmodel.LanguageAction
import com.tornedex.btfe.account.viewmodel.LanguageEvent
import com.tornedex.btfe.account.viewmodel.LanguagePreferenceState
import com.tornedex.btfe.account.viewmodel.LanguagePreferenceViewModel
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import javax.inject.Inject

class LanguagePreferenceFragment :
    BaseComposeScreen<LanguagePreferenceState, LanguageAction, LanguageEvent>(
        viewModelDelegateProducer = {
            // The view model is built from the injected factory, so this lambda only works on this fragment.
            check(this is LanguagePreferenceFragment)
            val factory = viewModelFactory
            viewModels<LanguagePreferenceViewModel>(
                factoryProducer = { BaseSavedStateViewModelFactory(this, null, factory) }
            )
        }
    ) {

    @Inject
    lateinit var viewModelFactory: LanguagePreferenceViewModel.Factory

    // Fills the @Inject fields of this fragment, viewModelFactory among them, from the account
    // component.
    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    // Back goes through the navigation manager, and returning true reports the press as handled.
    override fun onBackPressedHandled(): Boolean {
        navigationManager.navigateBack()
        return true
    }

    @Composable
    override fun Content(
        state: LanguagePreferenceState
    ) {
        // The Unit key starts the collection once when Content enters composition and keeps it
        // across recompositions; it is cancelled when Content leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event -> handleEvent(event) }
        }

        // Each callback sends exactly one LanguageAction and holds no state of its own.
        LanguagePreferenceContent(
            onAppRowClick = { viewModel.offerEvent(event = LanguageAction.AppRowClick) },
            onDialogConfirmClick = { viewModel.offerEvent(event = LanguageAction.DialogContinueClick) },
            onDialogDismissClick = { viewModel.offerEvent(event = LanguageAction.DialogDismissClick) },
            state = state
        )
    }

    // Every event other than LaunchLanguageSettings is ignored.
    fun handleEvent(event: LanguageEvent) {
        when (event) {
            LanguageEvent.LaunchLanguageSettings -> openLocaleSettings()
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hosting activity must implement ToolbarHost, or this cast throws.
        super.onViewCreated(view, savedInstanceState)
        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(title = getString(R.string.language_preference))
        )
    }

    fun openLocaleSettings() {
        // FLAG_ACTIVITY_NEW_TASK starts the system settings screen in its own task.
        startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    companion object {
        fun create() = LanguagePreferenceFragment()
    }
}
