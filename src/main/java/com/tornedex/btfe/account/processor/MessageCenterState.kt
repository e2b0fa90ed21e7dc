/*
 * Declares the states the message-center processor emits for the view to render.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.account.ui.adapter.MessageCenterItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.service.messaging.Message

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed class MessageCenterState {
    data class UpdateAdapterList(val newAdapterList: List<MessageCenterItem>): MessageCenterState()
    data object DisplayEmpty: MessageCenterState()
    data class NavigateToMessageDetail(val messageToDisplay: Message): MessageCenterState()
    /**
     * Carries the title and description text built from string resources.
     */
    data class ShowMissingMessageDialog(val binding: SubmissionError): MessageCenterState()
}
