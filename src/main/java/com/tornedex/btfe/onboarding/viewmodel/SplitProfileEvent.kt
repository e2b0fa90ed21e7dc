/*
 * Declares the closed set of events for the split profile screen. It covers user inputs such as
 * zip code edits, submit, dialog dismissal and back. It also has ResultEvent subtypes that bring
 * back network replies, a created User or Kochava link data.
 */
package com.tornedex.btfe.onboarding.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.service.repository.KochavaLinkData

sealed class SplitProfileEvent {
    data object OnViewCreated : SplitProfileEvent()
    data class ZipCodeChange(val zipCode: TextFieldValue) : SplitProfileEvent()
    data object SubmitButtonClick : SplitProfileEvent()
    data object DismissDialog : SplitProfileEvent()
    data object BackClick : SplitProfileEvent()

    sealed class ResultEvent : SplitProfileEvent() {
        data class GetUserResultReceived(val result: NetworkResponse<*>) : ResultEvent()
        data class CreateAccountResultReceived(val result: NetworkResponse<*>) : ResultEvent()
        data class CreateAccountSuccess(val user: User) : ResultEvent()
        data class KochavaLinkDataReceived(val kochavaLinkData: KochavaLinkData) : ResultEvent() {
            /**
             * Prints the label GetKochavaLinkDataReceived instead of the generated data class
             * text, which would use the name KochavaLinkDataReceived.
             */
            override fun toString(): String = "GetKochavaLinkDataReceived(kochavaLinkData=$kochavaLinkData)"
        }
    }
}
