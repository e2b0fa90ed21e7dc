/*
 * Lists message center headers and messages, each either real or a skeleton placeholder, and
 * reports taps on messages as Message values through clicks. A row's class sets its view type, and
 * the view type picks the holder at creation. Binding fills only the two real holders; skeleton
 * holders show their inflated layout unchanged.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.service.messaging.Message
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class MessageCenterAdapter : DiffListAdapter<MessageCenterItem, RecyclerView.ViewHolder>() {

    private val clickRelay: PublishRelay<Message> = PublishRelay.create()
    /**
     * Read-only view of the relay passed to each MessageViewHolder; subscribers get only the taps
     * made after they subscribe.
     */
    val clicks: Observable<Message> = clickRelay.hide()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MessageCenterItem.HeaderItem.NonSkeleton -> NON_SKELETON_HEADER_VIEW
        is MessageCenterItem.HeaderItem.Skeleton -> SKELETON_HEADER_VIEW
        is MessageCenterItem.MessageItem.NonSkeleton -> NON_SKELETON_MESSAGE_VIEW
        // Skeleton is an object, so it is matched by equality rather than by type.
        MessageCenterItem.MessageItem.Skeleton -> SKELETON_MESSAGE_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns MessageCenterViewHolder
        // subclasses.
        bindMessageHolder(holder as MessageCenterViewHolder, position)
    }

    fun bindMessageHolder(holder: MessageCenterViewHolder, position: Int) {
        val item = getItem(position)
        // The casts rely on the view type having been taken from this same row; skeleton holders
        // have no bind and fall to else.
        when (holder) {
            is MessageCenterViewHolder.NonSkeletonHeaderViewHolder ->
                holder.bind(item as MessageCenterItem.HeaderItem.NonSkeleton)
            is MessageCenterViewHolder.MessageViewHolder ->
                holder.bind(item as MessageCenterItem.MessageItem.NonSkeleton, clickRelay)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageCenterViewHolder =
        when (viewType) {
            NON_SKELETON_HEADER_VIEW -> MessageCenterViewHolder.NonSkeletonHeaderViewHolder(parent)
            SKELETON_HEADER_VIEW -> MessageCenterViewHolder.SkeletonHeaderViewHolder(parent)
            NON_SKELETON_MESSAGE_VIEW -> MessageCenterViewHolder.MessageViewHolder(parent)
            SKELETON_MESSAGE_VIEW -> MessageCenterViewHolder.SkeletonMessageViewHolder(parent)
            else -> throw IllegalStateException("Unexpected view type: $viewType")
        }

    companion object {
        private const val NON_SKELETON_HEADER_VIEW = 0
        private const val SKELETON_HEADER_VIEW = 1
        private const val NON_SKELETON_MESSAGE_VIEW = 2
        private const val SKELETON_MESSAGE_VIEW = 3
    }
}
