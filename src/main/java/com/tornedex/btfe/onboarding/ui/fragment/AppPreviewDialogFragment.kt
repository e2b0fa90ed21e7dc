/*
 * Shows an onboarding app preview as a full-screen bottom-sheet dialog drawn with Compose. View
 * creation, back presses and taps on hotspots, the tooltip, sign-up and close are all forwarded as
 * OnboardingEvent values to AppPreviewViewModel, and Content renders whatever AppPreviewState it
 * is given. Effects come back through the view model's actionFlow, and a NavigateBack effect
 * dismisses the sheet. The factory used to build the view model is field-injected, so inject must
 * run before the view model is first used.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import com.tornedex.btfe.onboarding.di.AppPreviewComponent
import com.tornedex.btfe.onboarding.ui.base.BaseComposeScreen
import com.tornedex.btfe.onboarding.ui.compose.AppPreviewContent
import com.tornedex.btfe.onboarding.viewmodel.AppPreviewState
import com.tornedex.btfe.onboarding.viewmodel.AppPreviewViewModel
import com.tornedex.btfe.onboarding.viewmodel.BackNavigationEffect
import com.tornedex.btfe.onboarding.viewmodel.OnboardingEvent
import com.tornedex.btfe.viewmodel.BaseSavedStateViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject

class AppPreviewDialogFragment : BaseComposeScreen<AppPreviewState, OnboardingEvent, BackNavigationEffect>(
    viewModelInitializer = {
        // The view model is built from the injected assisted factory
        check(this is AppPreviewDialogFragment)
        val factory = this.viewModelFactory
        viewModels<AppPreviewViewModel>(
            factoryProducer = { BaseSavedStateViewModelFactory(this, null, factory) }
        )
    }
) {
    // Stays unset until inject runs; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: AppPreviewViewModel.Factory

    override fun inject(component: AppPreviewComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent after super so the base screen has finished setting up its view first.
        viewModel.offerEvent(OnboardingEvent.OnViewCreated)
    }

    // Back handling is left to the view model, which answers with an effect rather than the
    // fragment closing itself.
    override fun onBackPressed() {
        viewModel.offerEvent(OnboardingEvent.OnBackPressed)
    }

    override fun onDialogCreated(
        dialog: BottomSheetDialog,
        fullScreen: Boolean
    ) {
        // The caller's fullScreen value is ignored, so this sheet always opens full screen.
        super.onDialogCreated(
            dialog = dialog,
            fullScreen = true,
        )
    }

    @Composable
    override fun Content(state: AppPreviewState) {
        // Keyed on Unit, so collection starts once when Content enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            collectEvents(viewModel.actionFlow) { event ->
                onBackEvent(event)
            }
        }

        // Each callback is remembered per view model so recomposition passes the same lambda
        // instances instead of new ones.
        AppPreviewContent(
            onScanGroceryReceiptsHotspotClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.ScanGroceryReceiptsHotspotClick) }
            },
            onRevisitPersonalEarningsHotspotClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.RevisitPersonalEarningsHotspotClick) }
            },
            onEarnOnBonusOffersHotspotClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.EarnOnBonusOffersHotspotClick) }
            },
            onTrackSchoolEarningsHotspotClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.TrackSchoolEarningsHotspotClick) }
            },
            onBrowseParticipatingProductsHotspotClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.BrowseParticipatingProductsHotspotClick) }
            },
            onJoinMonthlyChallengesHotspotClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.JoinMonthlyChallengesHotspotClick) }
            },
            onSignUpNowClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.SignUpNowClick) }
            },
            onTooltipDismiss = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.CloseTooltipClick) }
            },
            onCloseScreenClick = remember(viewModel) {
                { viewModel.offerEvent(OnboardingEvent.CloseScreenClick) }
            },
            state = state,
        )
    }

    fun onBackEvent(event: BackNavigationEffect) {
        // Any other effect is ignored.
        if (event == BackNavigationEffect.NavigateBack) {
            navigateBack()
        }
    }

    private fun navigateBack() {
        // Dismissing the sheet is how this screen navigates back; it pops no back stack.
        bottomSheetDialog.dismiss()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance() = AppPreviewDialogFragment()
    }
}
