/*
 * Carries the code the submit button sends and the effect that picks its form. EMPTY holds no
 * text, with the button hidden.
 */
package com.tornedex.btfe.account.ui.compose

import com.tornedex.btfe.account.viewmodel.OnboardingEffect

data class RedeemCodeSubmitFabState(
    val codeText: String,
    val submitState: OnboardingEffect,
) {
    companion object {
        val EMPTY = RedeemCodeSubmitFabState(
            codeText = "",
            submitState = OnboardingEffect.HIDE,
        )
    }
}
