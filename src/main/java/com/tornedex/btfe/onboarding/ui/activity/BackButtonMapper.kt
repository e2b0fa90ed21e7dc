/*
 * Turns each toolbar navigation click, which arrives as Unit, into a back-button action that names
 * the age gate as the current step.
 */
package com.tornedex.btfe.onboarding.ui.activity

import com.tornedex.btfe.onboarding.processor.CompleteProfileAction
import io.reactivex.rxjava3.functions.Function

internal object BackButtonMapper : Function<Unit, CompleteProfileAction.BackButtonPressed> {
    override fun apply(item: Unit): CompleteProfileAction.BackButtonPressed {
        return CompleteProfileAction.BackButtonPressed(CompleteProfileActivity.Step.AGE_GATE)
    }
}
