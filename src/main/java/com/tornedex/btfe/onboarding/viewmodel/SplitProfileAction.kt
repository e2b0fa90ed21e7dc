/*
 * Models every input to the summary screen's view model as one sealed hierarchy. User edits and
 * clicks sit at the top level, and results the view model posts back to itself sit under Internal,
 * so a single exhaustive when can handle both.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.network.response.RegistrationError

/**
 * What the split-profile summary screen and its own requests send to [SplitProfileViewModel].
 */
sealed class SplitProfileAction {
    data object BackClick : SplitProfileAction()
    /**
     * Birthdate and zip code carry a TextFieldValue, with its selection and composition; the other
     * fields carry only a string.
     */
    data class BirthdateChange(val value: TextFieldValue) : SplitProfileAction()
    data object DismissDialog : SplitProfileAction()
    data class EmailChange(val value: String) : SplitProfileAction()
    data class FirstNameChange(val value: String) : SplitProfileAction()
    data class LastNameChange(val value: String) : SplitProfileAction()
    data class ValidationErrors(val errors: List<RegistrationError>) : SplitProfileAction()
    data class ReferralCodeChange(val value: String) : SplitProfileAction()
    data object SubmitClick : SplitProfileAction()
    data class ZipCodeChange(val value: TextFieldValue) : SplitProfileAction()

    /**
     * Sent by the view model to itself.
     */
    sealed class Internal : SplitProfileAction() {
        data class CreateAccountResult(val result: NetworkResponse<*>) : Internal()
        data object HideLoading : Internal()
    }
}
