/*
 * Referral screen state; EMPTY starts with no code and no loading.
 */
package com.tornedex.btfe.onboarding.viewmodel

data class SplitProfileReferralState(
    val referralCode: String,
    val isLoading: Boolean
) {
    companion object {
        val EMPTY = SplitProfileReferralState("", false)
    }
}
