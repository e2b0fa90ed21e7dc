/*
 * Inputs BirthdayViewModel handles: an edited TextFieldValue, and back, continue and view-created
 * signals.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.compose.ui.text.input.TextFieldValue

sealed class BirthdayAction {
    data class BirthdayChange(val birthday: TextFieldValue) : BirthdayAction()
    data object BackClick : BirthdayAction()
    data object ContinueButtonClick : BirthdayAction()
    data object OnViewCreated : BirthdayAction()
}
