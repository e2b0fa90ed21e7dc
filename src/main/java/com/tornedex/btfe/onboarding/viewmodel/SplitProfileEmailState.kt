/*
 * Screen state for the email step. The default has an empty email and no loading or button.
 */
package com.tornedex.btfe.onboarding.viewmodel

data class SplitProfileEmailState(
    val email: String,
    val isLoading: Boolean,
    val showFab: Boolean,
) {
    companion object {
        private val defaultState = SplitProfileEmailState(
            email = "",
            isLoading = false,
            showFab = false,
        )

        val default = defaultState
    }
}
