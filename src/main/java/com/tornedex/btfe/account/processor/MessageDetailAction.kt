/*
 * Lists the actions the message-detail screen sends: view creation, URL requests, load failure and
 * dialog dismissal.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.service.messaging.Message

sealed class MessageDetailAction {
    data class ProcessRequestUrl(val requestUrl: String) : MessageDetailAction()
    data class ViewCreated(val message: Message) : MessageDetailAction()
    data object FailedToLoadUrl : MessageDetailAction()
    data object ErrorDialogDismissed : MessageDetailAction()
}
