/*
 * User actions on the referral code screen, handled by SplitProfileReferralViewModel; only the
 * code change carries data, the typed text.
 */
package com.tornedex.btfe.onboarding.viewmodel

sealed class SplitProfileReferralAction {
    data object BackClick : SplitProfileReferralAction()
    data object ContinueButtonClick : SplitProfileReferralAction()
    data object OnViewCreated : SplitProfileReferralAction()
    data class ReferralCodeChange(val referralCode: String) : SplitProfileReferralAction()
    data object SkipButtonClick : SplitProfileReferralAction()
}
