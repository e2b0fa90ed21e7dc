/*
 * Drives an interactive app preview screen: handleAction routes each OnboardingEvent to one
 * method, which logs analytics, updates the screen state, sends a back-navigation effect, or does
 * a mix of these. Six hotspot handlers each log the same hotspot event. Each then swaps
 * previewImage and tooltip together in one update, so the picture and its tooltip change as a
 * pair. Closing the tooltip returns to the skeleton image with no tooltip. Closing the screen,
 * signing up and the back press all end in BackNavigationEffect.NavigateBack, and only the first
 * two log analytics.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.tornedex.btfe.onboarding.R
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.viewmodel.BaseViewModel
import com.tornedex.btfe.viewmodel.BaseViewModel.ViewModelFactory
import kotlinx.coroutines.flow.update

/**
 * State is restored from the "state" key when the handle has one; otherwise the preview starts
 * from AppPreviewState.DEFAULT.
 */
class AppPreviewViewModel(
    private val analyticsService: AnalyticsService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<AppPreviewState, OnboardingEvent, BackNavigationEffect>(
    savedStateHandle["state"] ?: AppPreviewState.DEFAULT,
) {

    /**
     * Each event maps to exactly one handler. The back press goes through navigateForward, which
     * sends NavigateBack despite its name.
     */
    override fun handleAction(action: OnboardingEvent) {
        when (action) {
            OnboardingEvent.BrowseParticipatingProductsHotspotClick -> browseProducts()
            OnboardingEvent.CloseScreenClick -> closePreview()
            OnboardingEvent.CloseTooltipClick -> showSkeleton()
            OnboardingEvent.EarnOnBonusOffersHotspotClick -> earnOnBonusOffers()
            OnboardingEvent.JoinMonthlyChallengesHotspotClick -> joinMonthlyChallenges()
            OnboardingEvent.OnBackPressed -> navigateForward()
            OnboardingEvent.OnViewCreated -> trackView()
            OnboardingEvent.RevisitPersonalEarningsHotspotClick -> revisitPersonalEarnings()
            OnboardingEvent.ScanGroceryReceiptsHotspotClick -> scanGroceryReceipts()
            OnboardingEvent.SignUpNowClick -> signUp()
            OnboardingEvent.TrackSchoolEarningsHotspotClick -> trackSchoolEarnings()
        }
    }

    /**
     * Sends the same NavigateBack effect as closePreview and signUp, but logs nothing.
     */
    private fun navigateForward() {
        sendAction(BackNavigationEffect.NavigateBack)
    }

    /**
     * Hotspot pattern shared by the five handlers below: log trackAppPreviewHotspot, then set the
     * hotspot's image and its OnboardingPreviewPage tooltip.
     */
    fun browseProducts() {
        analyticsService.trackAppPreviewHotspot()

        // update re-runs the lambda until its compare-and-set succeeds, so both fields change in
        // one step and a concurrent update is not lost.
        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_browse_participating_products,
                tooltip = OnboardingPreviewPage.BrowseParticipatingProducts,
            )
        }
    }

    /**
     * Logs the close, then sends NavigateBack.
     */
    fun closePreview() {
        analyticsService.trackAppPreviewClose()
        sendAction(BackNavigationEffect.NavigateBack)
    }

    /**
     * Reverts to the base skeleton image and clears tooltip to null. No analytics event is logged
     * here.
     */
    fun showSkeleton() {
        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_skeleton_base,
                tooltip = null,
            )
        }
    }

    fun earnOnBonusOffers() {
        analyticsService.trackAppPreviewHotspot()

        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_earn_on_bonus_offers,
                tooltip = OnboardingPreviewPage.EarnOnBonusOffers,
            )
        }
    }

    fun joinMonthlyChallenges() {
        analyticsService.trackAppPreviewHotspot()

        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_join_monthly_challenges,
                tooltip = OnboardingPreviewPage.JoinMonthlyChallenges,
            )
        }
    }

    /**
     * Only logs the preview view and leaves the state untouched.
     */
    fun trackView() {
        analyticsService.trackAppPreviewView()
    }

    fun revisitPersonalEarnings() {
        analyticsService.trackAppPreviewHotspot()

        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_revisit_personal_earnings,
                tooltip = OnboardingPreviewPage.RevisitPersonalEarnings,
            )
        }
    }

    fun scanGroceryReceipts() {
        analyticsService.trackAppPreviewHotspot()

        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_scan_grocery_receipts,
                tooltip = OnboardingPreviewPage.ScanGroceryReceipts,
            )
        }
    }

    /**
     * Logs sign-up, then sends the same NavigateBack effect as closing, so this screen picks no
     * sign-up destination itself.
     */
    fun signUp() {
        analyticsService.trackAppPreviewSignUp()
        sendAction(BackNavigationEffect.NavigateBack)
    }

    fun trackSchoolEarnings() {
        analyticsService.trackAppPreviewHotspot()

        mutableState.update {
            it.copy(
                previewImage = R.drawable.app_preview_track_school_earnings,
                tooltip = OnboardingPreviewPage.TrackSchoolEarnings,
            )
        }
    }

    /**
     * Builds the view model from the SavedStateHandle given at creation and passes the held
     * AnalyticsService through.
     */
    class Factory(
        private val analyticsService: AnalyticsService,
    ) : ViewModelFactory {

        override fun create(savedStateHandle: SavedStateHandle) = AppPreviewViewModel(
            analyticsService,
            savedStateHandle,
        )
    }
}
