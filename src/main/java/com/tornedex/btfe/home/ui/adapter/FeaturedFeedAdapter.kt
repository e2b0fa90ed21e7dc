/*
 * Shows the home feed as a typed RecyclerView list and turns view-holder events into streams that
 * callers can subscribe to. getItemViewType gives each HomeFeedItem variant a number,
 * onCreateViewHolder turns that number into a holder class, and onBindViewHolder picks a branch by
 * holder class and casts the item at that position to the paired variant. Clicks and impressions
 * go from the holders into private PublishRelays, and callers only see those relays through
 * hide(). The numbers in getItemViewType and in onCreateViewHolder must stay paired: a number with
 * no branch throws, and a wrong pairing makes a cast in onBindViewHolder fail.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.ActionCardViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.ActionFeedViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.ActionItemViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.BonusOfferViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.BonusOffersButtonViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.BonusOffersViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.DividerViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.FeedCardViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.FeedHeaderViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.LoadingViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.MonthlyChallengeViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.MonthlyChallengesCardViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.RefreshViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.SchoolEarningsBannerViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.SchoolEarningsCardViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.SkeletonViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.UnspecifiedViewHolder
import com.tornedex.btfe.home.ui.adapter.FeedItemViewHolder.WhatsNewViewHolder
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class FeaturedFeedAdapter :
    DiffListAdapter<HomeFeedItem, FeedItemViewHolder>() {

    /**
     * Several of these relays are handed to more than one kind of holder (feedClicks,
     * bonusOfferClicks, headerClicks, earningsClicks, earningsViews), so a subscriber gets the
     * events of all those holders mixed in one stream; a PublishRelay does not replay, so events
     * sent before subscribing are lost.
     */
    private val feedClicks = PublishRelay.create<Any>()
    private val headerClicks = PublishRelay.create<Any>()
    private val monthlyChallengeClicks = PublishRelay.create<Any>()
    private val bonusOfferClicks = PublishRelay.create<Any>()
    private val joinedChallengeClicks = PublishRelay.create<Any>()
    private val joinedChallengeViews = PublishRelay.create<Any>()
    private val legacyEarningsClicks = PublishRelay.create<Any>()
    private val monthlyChallengeViews = PublishRelay.create<Any>()
    private val earningsClicks = PublishRelay.create<Any>()
    private val earningsViews = PublishRelay.create<Any>()
    private val bannerClicks = PublishRelay.create<Any>()

    /**
     * hide() hands out a plain Observable, so callers can subscribe but cannot cast it back to the
     * relay and push events into it.
     */
    fun getBannerClicks(): Observable<Any> = bannerClicks.hide()

    companion object {}

    /**
     * viewType is the number returned by getItemViewType; the two mappings are kept in step by
     * hand, and any number without a branch here reaches the else and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemViewHolder =
        when (viewType) {
            // For example, the object HomeFeedItem.BonusOffers gives 0 in getItemViewType and so
            // gets the button holder here, whose bind does not read the item.
            0 -> BonusOffersButtonViewHolder(parent)
            17 -> BonusOffersViewHolder(parent)
            13 -> BonusOfferViewHolder(parent)
            1 -> SchoolEarningsBannerViewHolder(parent)
            2 -> RefreshViewHolder(parent)
            7 -> LoadingViewHolder(parent)
            14 -> UnspecifiedViewHolder(parent)
            3 -> ActionItemViewHolder(parent)
            4 -> FeedHeaderViewHolder(parent)
            9 -> SchoolEarningsCardViewHolder(parent)
            10 -> MonthlyChallengesCardViewHolder(parent)
            11 -> MonthlyChallengeViewHolder(parent)
            5 -> ActionCardViewHolder(parent)
            15 -> ActionFeedViewHolder(parent)
            16 -> SkeletonViewHolder(parent)
            6 -> FeedCardViewHolder(parent)
            12 -> DividerViewHolder(parent)
            8 -> WhatsNewViewHolder(parent)
            else -> throw IllegalStateException("Unexpected Featured Feed type")
        }

    /**
     * This when has no else, so a new HomeFeedItem type will not compile until it gets a number
     * here. That number also needs a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            // Singleton variants are matched by equality and data-carrying variants with is; all
            // eighteen numbers from 0 to 17 are used once each.
            HomeFeedItem.BonusOffers -> 0
            is HomeFeedItem.BonusOfferList -> 13
            // The bonus-offer skeleton gets 14, which creates an UnspecifiedViewHolder, and
            // onBindViewHolder leaves that holder unbound.
            HomeFeedItem.BonusOfferSkeletons -> 14
            is HomeFeedItem.BonusOffersHeader -> 17
            is HomeFeedItem.Earnings -> 1
            HomeFeedItem.Empty -> 2
            is HomeFeedItem.Featured -> 3
            is HomeFeedItem.Header -> 4
            is HomeFeedItem.LegacyEarnings -> 9
            is HomeFeedItem.Message -> 5
            is HomeFeedItem.Personalized -> 6
            HomeFeedItem.Skeleton -> 7
            HomeFeedItem.Spacer -> 12
            HomeFeedItem.WhatsNewLegacy -> 8
            HomeFeedItem.MustReadUpdateSkeleton -> 16
            is HomeFeedItem.MustReadUpdate -> 15
            is HomeFeedItem.MonthlyChallenges -> 10
            is HomeFeedItem.JoinedMonthlyChallenges -> 11
        }

    /**
     * Each getter exposes one relay through hide(); more than one holder kind writes into some of
     * these streams.
     */
    fun getFeedClicks(): Observable<Any> = feedClicks.hide()
    fun getHeaderClicks(): Observable<Any> = headerClicks.hide()
    fun getMonthlyChallengeClicks(): Observable<Any> = monthlyChallengeClicks.hide()
    fun getBonusOfferClicks(): Observable<Any> = bonusOfferClicks.hide()
    fun getEarningsClicks(): Observable<Any> = earningsClicks.hide()
    fun getEarningsViews(): Observable<Any> = earningsViews.hide()
    fun getJoinedChallengeClicks(): Observable<Any> = joinedChallengeClicks.hide()
    fun getJoinedChallengeViews(): Observable<Any> = joinedChallengeViews.hide()
    fun getLegacyEarningsClicks(): Observable<Any> = legacyEarningsClicks.hide()
    fun getMonthlyChallengeViews(): Observable<Any> = monthlyChallengeViews.hide()

    /**
     * A holder can be rebound many times as it is recycled, so each bind passes the item and
     * relays again; the casts below are safe only while each holder class is created for exactly
     * one item variant.
     */
    override fun onBindViewHolder(holder: FeedItemViewHolder, position: Int) {
        // Holders that show no data (unspecified, skeleton, loading, divider) have empty branches.
        when (holder) {
            is BonusOfferViewHolder -> holder.bindBonusOffer(
                getItem(position) as HomeFeedItem.BonusOfferList,
                bonusOfferClicks
            )
            is UnspecifiedViewHolder -> {
            }
            is BonusOffersViewHolder -> holder.bindBonusOffers(headerClicks)
            is BonusOffersButtonViewHolder -> holder.bindBonusOffersButton(headerClicks)
            is SchoolEarningsBannerViewHolder -> holder.bind(
                getItem(position) as HomeFeedItem.Earnings,
                earningsClicks,
                earningsViews
            )
            is RefreshViewHolder -> holder.bindRefresh(monthlyChallengeViews)
            is ActionItemViewHolder -> holder.bindActionItem(
                getItem(position) as HomeFeedItem.Featured,
                feedClicks,
                bonusOfferClicks
            )
            is FeedHeaderViewHolder -> holder.bindHeader(getItem(position) as HomeFeedItem.Header)
            is SchoolEarningsCardViewHolder -> holder.bind(
                getItem(position) as HomeFeedItem.LegacyEarnings,
                legacyEarningsClicks,
                earningsClicks,
                earningsViews
            )
            is ActionCardViewHolder -> holder.bindActionCard(
                getItem(position) as HomeFeedItem.Message,
                feedClicks,
                bonusOfferClicks
            )
            is SkeletonViewHolder -> {
            }

            is ActionFeedViewHolder -> holder.bindActionFeed(
                getItem(position) as HomeFeedItem.MustReadUpdate,
                feedClicks,
                bonusOfferClicks
            )
            is MonthlyChallengeViewHolder -> holder.bind(
                getItem(position) as HomeFeedItem.JoinedMonthlyChallenges,
                joinedChallengeViews,
                joinedChallengeClicks
            )
            is MonthlyChallengesCardViewHolder -> holder.bind(
                getItem(position) as HomeFeedItem.MonthlyChallenges,
                monthlyChallengeClicks,
                monthlyChallengeViews
            )
            is FeedCardViewHolder -> holder.bindFeedCard(
                getItem(position) as HomeFeedItem.Personalized, feedClicks,
                bonusOfferClicks
            )
            is LoadingViewHolder -> {
            }
            is DividerViewHolder -> {
            }
            is WhatsNewViewHolder -> holder.bindWhatsNew(bannerClicks)
        }
    }

    /**
     * Returns the viewType property that the item itself carries, not the number computed by
     * getItemViewType.
     */
    fun getItemSpanSize(position: Int): Int {
        return (getItem(position)).viewType
    }
}
