/*
 * Onboarding screen events, each a stateless data object under one sealed class, so a handler can
 * match them by type in an exhaustive when.
 */
package com.tornedex.btfe.onboarding.viewmodel

sealed class OnboardingEvent {
    data object OnViewCreated : OnboardingEvent()
    data object SignUpNowClick : OnboardingEvent()
    data object OnBackPressed : OnboardingEvent()
    /**
     * Six hotspot click events follow, told apart by type alone since none carries data.
     */
    data object TrackSchoolEarningsHotspotClick : OnboardingEvent()
    data object EarnOnBonusOffersHotspotClick : OnboardingEvent()
    data object RevisitPersonalEarningsHotspotClick : OnboardingEvent()
    data object BrowseParticipatingProductsHotspotClick : OnboardingEvent()
    data object ScanGroceryReceiptsHotspotClick : OnboardingEvent()
    data object JoinMonthlyChallengesHotspotClick : OnboardingEvent()
    /**
     * Closing the screen and closing only the tooltip are separate events.
     */
    data object CloseScreenClick : OnboardingEvent()
    data object CloseTooltipClick : OnboardingEvent()
}
