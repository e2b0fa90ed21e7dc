/*
 * Shows a Compose screen with an embedded YouTube video and a toolbar, and sends back the school
 * name it was created with when the user leaves. Both the toolbar back button and the system back
 * key end in navigateBack. The toolbar button goes through BackNavigationViewModel as a
 * BackAction, comes back as a ScreenNavigationEvent and reaches handleEvent; the system back key
 * calls navigateBack directly. navigateBack posts a fragment result under the request key, then
 * pops the screen. Arguments must be set through newInstance, and viewModelFactory must be
 * injected before the view model is first built.
 */
package com.tornedex.btfe.account.ui.fragment.coordinator

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseComposeScreen
import com.tornedex.btfe.account.viewmodel.BackAction
import com.tornedex.btfe.account.viewmodel.BackNavigationState
import com.tornedex.btfe.account.viewmodel.BackNavigationViewModel
import com.tornedex.btfe.account.viewmodel.ScreenNavigationEvent
import com.tornedex.btfe.extensions.requirecontext.isNightMode
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.ui.common.compose.YouTubeWebView
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory

import javax.inject.Inject

@Keep
class CoordinatorWelcomeVideoFragment : BaseComposeScreen<BackNavigationState, BackAction, ScreenNavigationEvent>({
    // Builds the view model lazily with the injected factory
    check(this is CoordinatorWelcomeVideoFragment)
    /**
     * Reading this lateinit field before resolveDependencies has injected it throws
     * UninitializedPropertyAccessException.
     */
    val viewModelFactory = viewModelFactory
    val thisRef by lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }
    createViewModelLazy(
        BackNavigationViewModel::class,
        { thisRef.viewModelStore },
        { (thisRef as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { BaseSavedStateViewModelFactory(this, null, viewModelFactory) }
    )
}) {

    @Inject
    lateinit var viewModelFactory: BackNavigationViewModel.Factory

    // Parsed once, on first access from navigateBack; a missing bundle or missing key throws
    // IllegalStateException with the message below.
    private val coordinatorWelcomeVideoArguments by lazy {
        val welcomeArguments = arguments?.let {
            // From API 33 the class-typed getParcelable overload is used; older releases need the
            // deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_COORDINATOR_WELCOME_ARGUMENTS, CoordinatorWelcomeVideoFragmentArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<CoordinatorWelcomeVideoFragmentArguments>(KEY_COORDINATOR_WELCOME_ARGUMENTS)
            }
        }
        checkNotNull(welcomeArguments) {
            "Missing arguments. Did you use CoordinatorWelcomeVideoFragment.newInstance?"
        }
    }

    // The tag and the request and result keys are public so a host can register a result listener
    // and read the school name.
    companion object {
        const val COORDINATOR_WELCOME_VIDEO_FRAGMENT_TAG = "CoordinatorWelcomeVideoFragment"

        const val COORDINATOR_WELCOME_VIDEO_REQUEST_KEY = "CoordinatorWelcomeVideoRequest"

        const val COORDINATOR_WELCOME_VIDEO_RESULT_KEY = "CoordinatorWelcomeVideoResult"

        private const val KEY_COORDINATOR_WELCOME_ARGUMENTS = "coordinator_welcome_arguments"

        fun newInstance(schoolName: String) = CoordinatorWelcomeVideoFragment().apply {
            this.arguments =
                bundleOf(KEY_COORDINATOR_WELCOME_ARGUMENTS to CoordinatorWelcomeVideoFragmentArguments(schoolName))
        }
    }

    @Composable
    override fun Content(state: BackNavigationState) {
        // Keyed on Unit, the collector starts once when Content enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event -> handleEvent(event) }
        }

        YouTubeWebView(
            toolbarTitle = stringResource(R.string.coordinator_success_welcome_title),
            videoUrl = "https://youtu.be/TkGEcc2gmaA",
            onBackClick = remember(viewModel) { { viewModel.offerEvent(BackAction.BackClick) } }
        )
    }

    // Only NavigateBack is acted on; every other event is ignored.
    internal fun handleEvent(event: ScreenNavigationEvent) {
        when (event) {
            ScreenNavigationEvent.NavigateBack -> navigateBack()
            else -> return
        }
    }

    private fun navigateBack() {
        // The result is set before navigating away, so it is queued while this fragment is still
        // attached.
        setFragmentResult(
            COORDINATOR_WELCOME_VIDEO_REQUEST_KEY,
            bundleOf(
                COORDINATOR_WELCOME_VIDEO_RESULT_KEY to coordinatorWelcomeVideoArguments.schoolName
            )
        )
        navigationManager.navigateBack()
    }

    // System back skips the view model, posts the result itself and reports the press as handled.
    override fun onBackPressedHandled() = true.also { navigateBack() }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Night mode can change with a configuration change, so the status bar and toolbar colours
        // are applied again here.
        activity?.setLightStatusBar(!requireContext().isNightMode)
        (activity as? ToolbarHost)?.setToolbarColor(requireContext().getColor(R.color.coordinator_success_toolbar))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setLightStatusBar(!requireContext().isNightMode)
        (activity as? ToolbarHost)?.apply {
            // The host activity's toolbar is styled only if it implements ToolbarHost; otherwise
            // this block is skipped.
            showProgress()
            setToolbarColor(requireContext().getColor(R.color.coordinator_success_toolbar))
            setTitleColor(requireContext().getColor(R.color.coordinator_success_text))
            showBackButton()
        }
    }

    // Fills viewModelFactory, which the view-model lambda in the constructor reads.
    override fun resolveDependencies(component: AccountFragmentComponent) =
        component.inject(this)
}
