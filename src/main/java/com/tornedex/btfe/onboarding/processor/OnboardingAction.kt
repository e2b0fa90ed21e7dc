/*
 * Sealed set of onboarding actions that holds just one object case.
 */
package com.tornedex.btfe.onboarding.processor

sealed class OnboardingAction {
    data object ViewWillAppear : OnboardingAction()
}
