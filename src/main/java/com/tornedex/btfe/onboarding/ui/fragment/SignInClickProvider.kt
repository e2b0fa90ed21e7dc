/*
 * Function object that always returns the SignInClick action, shared as instance for the sign-in
 * button's click mapping.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import com.tornedex.btfe.onboarding.processor.CreateAccountAction

internal class SignInClickProvider : () -> CreateAccountAction.SignInClick {
    override fun invoke(): CreateAccountAction.SignInClick {
        return CreateAccountAction.SignInClick
    }

    companion object {
        val instance = SignInClickProvider()
    }
}
