/*
 * Navigation events EmailViewModel sends: to the referral screen, or back.
 */
package com.tornedex.btfe.onboarding.viewmodel

sealed class ReferralNavigationEvent {
    data object NavigateToReferralScreen: ReferralNavigationEvent()
    data object NavigateBack : ReferralNavigationEvent()
}
