/*
 * Supplies the contact-support action each time a click is mapped; every call returns the same
 * object.
 */
package com.tornedex.btfe.onboarding.ui.activity

import com.tornedex.btfe.onboarding.processor.CompleteProfileAction

internal object ContactSupportTouchedProvider : () -> CompleteProfileAction.AgeGateContactSupportTouched {
    override fun invoke(): CompleteProfileAction.AgeGateContactSupportTouched {
        return CompleteProfileAction.AgeGateContactSupportTouched
    }
}
