package com.tornedex.btfe.onboarding.viewmodel

/**
 * Where the split-profile referral screen goes next.
 */
sealed class SplitProfileReferralEvent {
    data object NavigateBack : SplitProfileReferralEvent()
    data object NavigateToBirthday : SplitProfileReferralEvent()
}
