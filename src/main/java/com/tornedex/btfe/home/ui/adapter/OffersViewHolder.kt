/*
 * Turns offer feed entries into RecyclerView rows, with one holder for each row kind: a loading
 * skeleton, a personalized banner, a featured offer and an empty caught-up row. Each holder
 * inflates its own binding when it is built. Only the banner and featured holders have a bind
 * step, which fills texts and images and wires clicks. A tap on the action button goes to the
 * action relay, and any other tap on the row goes to the learn-more relay. Both carry the feed
 * bonus paired with its list item, so whoever owns the relays decides what happens next.
 */
package com.tornedex.btfe.home.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.requirecontext.requireInflater
import com.tornedex.btfe.extensions.requirecontext.updateConstraints
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.OffersCaughtUpBinding
import com.tornedex.btfe.home.databinding.OffersFeaturedBinding
import com.tornedex.btfe.home.databinding.OffersPersonalizedBinding
import com.tornedex.btfe.home.databinding.OffersSkeletonBinding
import com.tornedex.btfe.models.feed.FeedBonus
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.Relay

/**
 * Sealed, so a when over the holder types can cover every case without an else branch. The binding
 * is held as the generic ViewBinding, so each bind casts it back to the layout that holder
 * inflated.
 */
sealed class OffersViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row itself. The
     * skeleton row has nothing to bind.
     */
    class OffersSkeletonHolder(parent: ViewGroup) : OffersViewHolder(
        OffersSkeletonBinding.inflate(parent.requireInflater(), parent, false)
    )

    class OffersBannerHolder(parent: ViewGroup) : OffersViewHolder(
        OffersPersonalizedBinding.inflate(parent.requireInflater(), parent, false)
    ) {

        @Suppress("UNUSED_PARAMETER")
        private fun onActionClick(
            actionRelay: Relay<OffersFeedItemWithProduct>,
            item: FeedBonus.PersonalizedBonus,
            offersItem: OffersItem.Personalized,
            view: View
        ) {
            // The clicked view is not used; only the bonus and its list item travel on the relay.
            actionRelay.accept(OffersFeedItemWithProduct(item, offersItem))
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onLearnMoreClick(
            learnMoreRelay: Relay<OffersFeedItemWithProduct>,
            item: FeedBonus.PersonalizedBonus,
            offersItem: OffersItem.Personalized,
            view: View
        ) {
            learnMoreRelay.accept(OffersFeedItemWithProduct(item, offersItem))
        }

        /**
         * Runs again each time a recycled holder is reused. Each call replaces both click
         * listeners, so a tap always reports the item bound last, and it sets every view's
         * visibility again instead of keeping the previous item's state.
         */
        fun bind(
            offersItem: OffersItem.Personalized,
            actionRelay: Relay<OffersFeedItemWithProduct>,
            learnMoreRelay: Relay<OffersFeedItemWithProduct>,
        ) {
            val item = offersItem.feedItem
            // The cast holds because this holder always inflates OffersPersonalizedBinding in its
            // constructor.
            with(binding as OffersPersonalizedBinding) {
                // Button and divider use the same null test, so the divider never shows without
                // its button.
                actionButton.isGone = item.action == null
                actionDivider.isGone = item.action == null
                actionButton.text = item.action?.getActionText()
                actionButton.setOnClickListener { view ->
                    onActionClick(
                        actionRelay,
                        item,
                        offersItem,
                        view
                    )
                }
                // Taps that the action button does not consume reach this row-level listener and
                // go to the learn-more relay instead.
                root.setOnClickListener { view ->
                    onLearnMoreClick(
                        learnMoreRelay,
                        item,
                        offersItem,
                        view
                    )
                }
                title.text = item.title
                description.text = item.detail
                image.contentDescription = item.title
                // The hint stays visible if either text has content. For example, an empty
                // longDescription with a finePrint of "Terms apply" still shows it; only when both
                // are null or blank is it hidden.
                learnMore.isGone =
                    item.longDescription.isNullOrBlank() && item.finePrint.isNullOrBlank()

                // Anchor the image card to the retailer card when there is one, else to the title.
                container.updateConstraints {
                    connect(
                        R.id.imageCard, ConstraintSet.TOP,
                        if (item.retailerIconUrl == null) R.id.title else R.id.retailerCard,
                        ConstraintSet.TOP
                    )
                }
                // Uses the same null test as the constraint above, so the image is anchored to the
                // title exactly when this card is gone.
                retailerCard.isGone = item.retailerIconUrl == null
                retailerCard.contentDescription = item.retailerName
                // Glide ties the request to root's lifecycle. On a reused view it replaces the
                // earlier request for that ImageView, so a late image from a previous item does
                // not land here.
                Glide.with(root).load(item.retailerIconUrl).into(retailerIcon)
                // centerCrop fills the image view and trims the overflow while keeping the aspect
                // ratio.
                Glide.with(root).load(item.imageUrl)
                    .centerCrop()
                    .into(image)
            }
        }
    }

    /**
     * Follows the same binding flow as the banner holder, on the featured layout. It adds a
     * colored pill whose look comes from the list item rather than from the bonus.
     */
    class OffersItemHolder(parent: ViewGroup) : OffersViewHolder(
        OffersFeaturedBinding.inflate(parent.requireInflater(), parent, false)
    ) {

        @Suppress("UNUSED_PARAMETER")
        private fun onActionClick(
            actionRelay: Relay<OffersFeedItemWithProduct>,
            item: FeedBonus.FeaturedBonus,
            offersItem: OffersItem.Featured,
            view: View
        ) {
            actionRelay.accept(
                OffersFeedItemWithProduct(item, offersItem)
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onLearnMoreClick(
            learnMoreRelay: Relay<OffersFeedItemWithProduct>,
            item: FeedBonus.FeaturedBonus,
            offersItem: OffersItem.Featured,
            view: View
        ) {
            learnMoreRelay.accept(OffersFeedItemWithProduct(item, offersItem))
        }

        fun bind(
            offersItem: OffersItem.Featured,
            actionRelay: Relay<OffersFeedItemWithProduct>,
            learnMoreRelay: Relay<OffersFeedItemWithProduct>,
        ) {
            val item = offersItem.feedItem
            // The cast holds because this holder always inflates OffersFeaturedBinding.
            with(binding as OffersFeaturedBinding) {
                actionButton.isGone = item.action == null
                actionDivider.isGone = item.action == null
                actionButton.text = item.action?.getActionText()
                actionButton.setOnClickListener { view ->
                    onActionClick(
                        actionRelay, item, offersItem,
                        view
                    )
                }
                // Here the clicked view arrives as the implicit it, which onLearnMoreClick
                // ignores.
                root.setOnClickListener {
                    onLearnMoreClick(
                        learnMoreRelay, item,
                        offersItem, it
                    )
                }
                title.text = item.title
                description.text = item.detail

                image.contentDescription = item.title
                learnMore.isGone =
                    item.longDescription.isNullOrBlank() && item.finePrint.isNullOrBlank()
                // Anchor the image card to the retailer card when there is one, else to the title.
                container.updateConstraints {
                    connect(
                        R.id.imageCard, ConstraintSet.TOP,
                        if (item.retailerIconUrl == null) R.id.title else R.id.retailerCard,
                        ConstraintSet.TOP
                    )
                }
                retailerCard.isGone = item.retailerIconUrl == null
                retailerCard.contentDescription = item.retailerName
                Glide.with(root).load(item.retailerIconUrl).into(retailerIcon)
                Glide.with(root).load(item.imageUrl)
                    .centerCrop()
                    .into(image)
                // Even when showPill is false, the pill's color and text are still set on every
                // bind, so a reused row shows this item's values whenever the pill is visible.
                pill.isGone = offersItem.showPill.not()
                // pillColor is treated as a color int; valueOf wraps it as one tint used for every
                // view state.
                pill.backgroundTintList = ColorStateList.valueOf(offersItem.pillColor)
                pill.text = offersItem.pillText
            }
        }
    }

    /**
     * The caught-up row only inflates its layout and binds nothing.
     */
    class OffersEmptyHolder(parent: ViewGroup) : OffersViewHolder(
        OffersCaughtUpBinding.inflate(parent.requireInflater(), parent, false)
    )
}
