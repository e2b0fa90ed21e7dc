package com.tornedex.btfe.account.viewmodel

/**
 * What the redeem-code screen's submit button shows: nothing, the submit arrow, or a spinner.
 */
enum class OnboardingEffect {
    HIDE, SUBMIT, PROGRESS
}
