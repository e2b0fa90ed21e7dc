/*
 * Rows of the message center list: a header or a message, each as real content or as a skeleton
 * placeholder, each with its own id.
 */
package com.tornedex.btfe.account.ui.adapter

import com.tornedex.btfe.service.messaging.Message
import com.tornedex.btfe.ui.common.Identifiable

sealed class MessageCenterItem : Identifiable {
    sealed class HeaderItem : MessageCenterItem() {
        data class NonSkeleton(val headerText: String) : HeaderItem() {
            override val id: String
                get() = "MessageCenterItem.Header.NonSkeleton_" + headerText
        }
        data object Skeleton : HeaderItem() {
            /**
             * Every header skeleton row shares this one id.
             */
            override val id: String
                get() = "MessageCenterItem.Header.Skeleton"
        }
    }

    sealed class MessageItem : MessageCenterItem() {
        data class NonSkeleton(
            val message: Message,
            val sentTimeText: String
        ) : MessageItem() {
            override val id: String
                get() = message.id
        }

        data object Skeleton : MessageItem() {
            /**
             * Every message skeleton row shares this one id.
             */
            override val id: String
                get() = "MessageCenterItem.MessageItem.Skeleton"
        }
    }
}
