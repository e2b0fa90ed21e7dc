/*
 * Sealed set of inputs for the message center: view creation, resume, row swipes and message
 * clicks.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.account.ui.adapter.MessageCenterItem
import com.tornedex.btfe.service.messaging.Message

sealed class MessageCenterAction {
    /**
     * deepLinkMessageId is nullable, so view creation without a deep link is a valid input.
     */
    data class ViewCreated(val deepLinkMessageId: String?, val isAdapterEmpty: Boolean) : MessageCenterAction()

    data class OnResume(val pendingState: MessageCenterState?) : MessageCenterAction()

    data class MessageRowSwiped(val swipedItemId: String, val currentList: List<MessageCenterItem>) : MessageCenterAction()

    data class MessageClicked(val clickedMessage: Message) : MessageCenterAction()

}
