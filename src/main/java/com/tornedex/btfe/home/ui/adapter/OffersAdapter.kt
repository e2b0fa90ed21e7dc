/*
 * Renders the offers feed by mapping each OffersItem variant to a view type, creating the matching
 * holder for that type, and binding data only into featured and personalized rows. Those two
 * holders get the adapter's shared click and impression relays, so every bound row pushes its
 * events into the two streams exposed here. Caught-up and skeleton rows are static and receive
 * nothing at bind time.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter
import io.reactivex.rxjava3.core.Observable

class OffersAdapter : DiffListAdapter<OffersItem, OffersViewHolder>(){

    /**
     * Holders push clicked rows into this relay; hide() exposes it as a plain Observable, so
     * callers can subscribe but not emit.
     */
    private val clickRelay = com.jakewharton.rxrelay3.PublishRelay.create<OffersFeedItemWithProduct>()
    val clicks: Observable<OffersFeedItemWithProduct>
        get() = clickRelay.hide()

    private val impressionRelay = com.jakewharton.rxrelay3.PublishRelay.create<OffersFeedItemWithProduct>()
    val impressions: Observable<OffersFeedItemWithProduct>
        get() = impressionRelay.hide()

    /**
     * The value returned here is what onCreateViewHolder switches on and what the casts in
     * onBindViewHolder depend on: a Featured item yields 1, which creates an OffersItemHolder,
     * which then casts its item back to Featured.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val offersItem = getItem(position)) {
            is OffersItem.CaughtUp -> VIEW_TYPE_CAUGHT_UP
            is OffersItem.Featured -> VIEW_TYPE_FEATURED
            is OffersItem.Personalized -> VIEW_TYPE_PERSONALIZED
            OffersItem.Skeleton -> VIEW_TYPE_SKELETON
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersViewHolder {
        return when (viewType) {
            VIEW_TYPE_CAUGHT_UP -> OffersViewHolder.OffersEmptyHolder(parent)
            VIEW_TYPE_FEATURED -> OffersViewHolder.OffersItemHolder(parent)
            VIEW_TYPE_PERSONALIZED -> OffersViewHolder.OffersBannerHolder(parent)
            VIEW_TYPE_SKELETON -> OffersViewHolder.OffersSkeletonHolder(parent)
            else -> error("Unexpected Offers Feed type")
        }
    }

    /**
     * The casts hold only while the item-to-view-type and view-type-to-holder mappings stay
     * paired; changing one without the other throws ClassCastException when the row is bound.
     */
    override fun onBindViewHolder(holder: OffersViewHolder, position: Int){
        when (holder) {
            is OffersViewHolder.OffersItemHolder -> holder.bind(getItem(position) as OffersItem.Featured, clickRelay, impressionRelay)
            is OffersViewHolder.OffersBannerHolder -> holder.bind(getItem(position) as OffersItem.Personalized, clickRelay, impressionRelay)
            is OffersViewHolder.OffersEmptyHolder -> {}
            is OffersViewHolder.OffersSkeletonHolder -> {}
        }
    }

    /**
     * Each variant needs a distinct value, and onCreateViewHolder throws on any value outside
     * these four.
     */
    companion object {
        private const val VIEW_TYPE_CAUGHT_UP = 0
        private const val VIEW_TYPE_FEATURED = 1
        private const val VIEW_TYPE_PERSONALIZED = 2
        private const val VIEW_TYPE_SKELETON = 4
    }
}
