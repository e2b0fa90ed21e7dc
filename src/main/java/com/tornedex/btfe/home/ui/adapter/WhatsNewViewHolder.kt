/*
 * Builds the rows of the What's New list. Two holders only inflate a layout, while the message
 * holder binds data. It fills title, detail and image, hides the action button when the message
 * has no action, and hides the learn-more hint when there is no longer text. Action taps go to the
 * action relay it is given, and other row taps to the learn-more relay.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tornedex.btfe.extensions.requirecontext.requireInflater
import com.tornedex.btfe.home.databinding.ViewWhatsNewCaughtUpBinding
import com.tornedex.btfe.home.databinding.ViewWhatsNewMessageBinding
import com.tornedex.btfe.home.databinding.WhatsNewSkeletonBinding
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.Relay

sealed class WhatsNewViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

    /**
     * Inflates the skeleton layout and binds nothing.
     */
    class WhatsNewCaughtUpHolder(parent: ViewGroup) : WhatsNewViewHolder(
        WhatsNewSkeletonBinding.inflate(parent.requireInflater(), parent, false)
    )

    class WhatsNewMessageHolder(parent: ViewGroup) : WhatsNewViewHolder(
        ViewWhatsNewMessageBinding.inflate(parent.requireInflater(), parent, false)
    ) {

        @Suppress("UNUSED_PARAMETER")
        private fun onActionClick(
            actionRelay: Relay<MarketingFeedItemWithProduct>,
            item: MarketingFeedItem.FeedMessage,
            whatsNewItem: WhatsNewItem.Message,
            view: View
        ) {
            // The view argument is not used; the relay gets the feed message paired with its list
            // item.
            actionRelay.accept(MarketingFeedItemWithProduct(item, whatsNewItem))
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onLearnMoreClick(
            learnMoreRelay: Relay<MarketingFeedItemWithProduct>,
            item: MarketingFeedItem.FeedMessage,
            whatsNewItem: WhatsNewItem.Message,
            view: View
        ) {
            learnMoreRelay.accept(MarketingFeedItemWithProduct(item, whatsNewItem))
        }

        /**
         * Runs again each time a recycled holder is reused. Every call replaces both click
         * listeners, so a tap always reports the item bound last.
         */
        fun bind(
            whatsNewItem: WhatsNewItem.Message,
            actionRelay: Relay<MarketingFeedItemWithProduct>,
            learnMoreRelay: Relay<MarketingFeedItemWithProduct>
        ) {
            val item = whatsNewItem.feedItem
            with(binding as ViewWhatsNewMessageBinding) {
                // Unlike the offer rows, there is no divider to hide alongside the button.
                actionButton.isGone = item.action == null
                actionButton.text = item.action?.getActionText()
                actionButton.setOnClickListener { view ->
                    onActionClick(
                        actionRelay, item,
                        whatsNewItem, view
                    )
                }
                // Taps that the action button does not consume go to the learn-more relay.
                root.setOnClickListener { view ->
                    onLearnMoreClick(
                        learnMoreRelay,
                        item, whatsNewItem,
                        view
                    )
                }
                title.text = item.title
                description.text = item.detail

                image.contentDescription = item.title
                // Stays visible when either longDescription or finePrint has non-blank text.
                learnMore.isGone =
                    item.longDescription.isNullOrBlank() && item.finePrint.isNullOrBlank()
                // SIZE_ORIGINAL makes Glide decode the image at its own pixel size instead of the
                // view's size. centerCrop then fills the view and trims the overflow.
                Glide.with(root).load(item.imageUrl)
                    .override(Target.SIZE_ORIGINAL)
                    .centerCrop()
                    .into(image)
            }
        }
    }

    /**
     * Inflates the caught-up layout and binds nothing.
     */
    class WhatsNewSkeletonHolder(parent: ViewGroup) : WhatsNewViewHolder(
        ViewWhatsNewCaughtUpBinding.inflate(parent.requireInflater(), parent, false)
    )
}
