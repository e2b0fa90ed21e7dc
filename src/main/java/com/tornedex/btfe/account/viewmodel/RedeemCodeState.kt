/*
 * Holds the redeem bonus code screen's state, replaced through copy on each update and starting
 * from the empty value with submit hidden.
 */
package com.tornedex.btfe.account.viewmodel

data class RedeemCodeState(
    val codeText: String,
    val displaySuccessDialog: Boolean,
    val errorMessage: String,
    val showErrorState: Boolean,
    val submitState: OnboardingEffect,
) {
    companion object {
        val empty: RedeemCodeState = RedeemCodeState("", false, "", false, OnboardingEffect.HIDE)
    }
}
