/*
 * Maps a tapped Message to a MessageClicked action, as one shared RxJava Function for the click
 * stream.
 */
package com.tornedex.btfe.account.ui.fragment

import com.tornedex.btfe.account.processor.MessageCenterAction
import com.tornedex.btfe.service.messaging.Message
import io.reactivex.rxjava3.functions.Function

object MessageClickMapper : Function<Message, MessageCenterAction.MessageClicked> {
    override fun apply(it: Message): MessageCenterAction.MessageClicked = MessageCenterAction.MessageClicked(it)
}
