/*
 * Function object that always returns the PrivacyPolicyClick action; the review-policy button's
 * click mapping uses its shared instance.
 */
package com.tornedex.btfe.onboarding.ui.fragment

import com.tornedex.btfe.onboarding.processor.CreateAccountAction

internal class PrivacyPolicyClickProvider : () -> CreateAccountAction.PrivacyPolicyClick {
    override fun invoke(): CreateAccountAction.PrivacyPolicyClick {
        return CreateAccountAction.PrivacyPolicyClick
    }

    companion object {
        val instance = PrivacyPolicyClickProvider()
    }
}
