/*
 * Navigation targets for the email step: the email screen, the referral screen, or back.
 */
package com.tornedex.btfe.onboarding.viewmodel

sealed class EmailNavigationEvent {
    data object NavigateToEmailScreen: EmailNavigationEvent()
    data object NavigateToReferralScreen: EmailNavigationEvent()
    data object NavigateBack : EmailNavigationEvent()
}
