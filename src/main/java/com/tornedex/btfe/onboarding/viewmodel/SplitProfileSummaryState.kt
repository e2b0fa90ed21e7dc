/*
 * Holds the sign-up summary screen's state: the collected form values, per-field states keyed by
 * FormField2, an error dialog, and loading and button flags.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.ui.common.compose.DialogState

data class SplitProfileSummaryState(
    val birthday: TextFieldValue?,
    val email: String?,
    val errorDialogState: DialogState,
    val firstName: String?,
    val fieldStates: Map<FormField2, SummaryFormFieldState>,
    val isLoading: Boolean,
    val lastName: String?,
    val referralCode: String?,
    val showFab: Boolean,
    val zipCode: TextFieldValue?
) {
    companion object {

        /**
         * EMPTY fills the values with empty strings and TextFieldValues, hides the dialog, has no
         * field states and hides the button.
         */
        val EMPTY = SplitProfileSummaryState(
            TextFieldValue(),
            "",
            DialogState.Hidden,
            "",
            emptyMap(),
            false,
            "",
            "",
            false,
            TextFieldValue()
        )
    }
}
