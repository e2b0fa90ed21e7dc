/*
 * Screen state for the birthday step: the entered text plus loading, continue-button and
 * invalid-date flags.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.compose.ui.text.input.TextFieldValue

data class SplitProfileBirthdayState(
    val birthday: TextFieldValue,
    val isLoading: Boolean,
    val showFab: Boolean,
    val showInvalidState: Boolean,
) {
    companion object {
        private val defaultState = SplitProfileBirthdayState(
            birthday = TextFieldValue(),
            isLoading = false,
            showFab = false,
            showInvalidState = false,
        )
        /**
         * Every caller gets this same instance. BirthdayViewModel starts from it when the saved
         * state has none: empty text and all flags false.
         */
        val default = defaultState
    }
}
