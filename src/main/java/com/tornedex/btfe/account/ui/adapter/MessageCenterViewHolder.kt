/*
 * View holders for the message center list, one per row kind, each inflating its own layout into
 * the parent without attaching it. The base class stores a plain ViewBinding, so the two bindable
 * holders cast it back to their generated binding type. The skeleton holders have no bind and only
 * show their layout. MessageViewHolder sets the title, the time and the font weight from the
 * message and pushes the message into the adapter's relay on tap.
 */
package com.tornedex.btfe.account.ui.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.account.databinding.MessageCenterHeaderBinding
import com.tornedex.btfe.account.databinding.MessageCenterHeaderSkeletonBinding
import com.tornedex.btfe.account.databinding.MessageCenterMessageBinding
import com.tornedex.btfe.account.databinding.MessageCenterSkeletonBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.service.messaging.Message
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.Relay

sealed class MessageCenterViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class SkeletonHeaderViewHolder(parent: ViewGroup) : MessageCenterViewHolder(
        MessageCenterHeaderSkeletonBinding.inflate(parent.layoutInflater, parent, false)
    )

    class NonSkeletonHeaderViewHolder(parent: ViewGroup) : MessageCenterViewHolder(
        MessageCenterHeaderBinding.inflate(parent.layoutInflater, parent, false)
    ) {
        fun bind(item: MessageCenterItem.HeaderItem.NonSkeleton) {
            (binding as MessageCenterHeaderBinding).apply {
                headerText.text = item.headerText
            }
        }
    }

    class SkeletonMessageViewHolder(parent: ViewGroup) : MessageCenterViewHolder(
        MessageCenterSkeletonBinding.inflate(parent.layoutInflater, parent, false)
    )

    class MessageViewHolder(parent: ViewGroup) : MessageCenterViewHolder(
        MessageCenterMessageBinding.inflate(parent.layoutInflater, parent, false)
    ) {
        fun bind(item: MessageCenterItem.MessageItem.NonSkeleton, clickRelay: Relay<Message>) {
            (binding as MessageCenterMessageBinding).apply {
                messageTitle.text = item.message.subject
                messageSentTimeText.text = item.sentTimeText
                // Unread messages are shown in bold
                val fontRes = if (item.message.isRead) R.font.regular else R.font.bold
                // The font is resolved on every bind, so a recycled view that moves from an unread
                // to a read message also moves from bold back to regular.
                messageTitle.typeface = Typeface.create(ResourcesCompat.getFont(root.context, fontRes), Typeface.NORMAL)
                // Replacing the listener on each bind makes a recycled row emit its current
                // message, not the one it showed before.
                messageDetailsRoot.setOnClickListener { clickRelay.accept(item.message) }
            }
        }
    }
}
