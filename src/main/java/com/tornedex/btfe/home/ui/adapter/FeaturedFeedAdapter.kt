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
import com.jakewharton.rxrelay3.c
import io.reactivex.rxjava3.core.Observable

/**
 * Adapter for the featured home feed. Row clicks and views go out through the relays below. The
 * getters return them through hide(), so subscribers get a plain Observable and cannot cast it
 * back to emit.
 */
class FeaturedFeedAdapter :
    DiffListAdapter<FeaturedItem, FeedItemViewHolder>() {

    /**
     * Several holder types share a relay. feedClicks and bonusOfferClicks get events from the
     * featured, message, must-read and personalized cards alike, so the relay alone does not show
     * which card sent an event.
     */
    private val feedClicks = c.b<Any>()
    private val headerClicks = c.b<Any>()
    private val monthlyChallengeClicks = c.b<Any>()
    private val bonusOfferClicks = c.b<Any>()
    private val joinedChallengeClicks = c.b<Any>()
    private val joinedChallengeViews = c.b<Any>()
    private val legacyEarningsClicks = c.b<Any>()
    private val monthlyChallengeViews = c.b<Any>()
    private val earningsClicks = c.b<Any>()
    private val earningsViews = c.b<Any>()
    private val bannerClicks = c.b<Any>()

    fun getBannerClicks(): Observable<Any> = bannerClicks.hide()

    companion object

    /**
     * Each number here must match what getItemViewType returns for the item; a number with no
     * branch throws. For example, BonusOffersHeader gives 17, which builds BonusOffersViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemViewHolder =
        when (viewType) {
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
     * This when has no else, so a new FeaturedItem type will not compile until it gets a number
     * here. That number also needs a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            FeaturedItem.BonusOffers -> 0
            is FeaturedItem.BonusOfferList -> 13
            // 14 creates UnspecifiedViewHolder, which onBindViewHolder leaves unbound.
            FeaturedItem.BonusOfferSkeletons -> 14
            is FeaturedItem.BonusOffersHeader -> 17
            is FeaturedItem.Earnings -> 1
            FeaturedItem.Empty -> 2
            is FeaturedItem.Featured -> 3
            is FeaturedItem.Header -> 4
            is FeaturedItem.LegacyEarnings -> 9
            is FeaturedItem.Message -> 5
            is FeaturedItem.Personalized -> 6
            FeaturedItem.FeedSkeleton -> 7
            FeaturedItem.Spacer -> 12
            FeaturedItem.WhatsNewLegacy -> 8
            FeaturedItem.MustReadUpdateSkeleton -> 16
            is FeaturedItem.MustReadUpdate -> 15
            is FeaturedItem.MonthlyChallenges -> 10
            is FeaturedItem.JoinedMonthlyChallenges -> 11
        }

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
     * Each cast assumes the holder type matches the item at this position. That only holds while
     * the two number tables stay paired; if they drift apart, binding fails with
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: FeedItemViewHolder, position: Int) {
        when (holder) {
            is BonusOfferViewHolder -> holder.bindBonusOffer(
                getItem(position) as FeaturedItem.BonusOfferList,
                bonusOfferClicks
            )
            is UnspecifiedViewHolder -> {
            }
            is BonusOffersViewHolder -> holder.bindBonusOffers(headerClicks)
            is BonusOffersButtonViewHolder -> holder.bindBonusOffersButton(headerClicks)
            is SchoolEarningsBannerViewHolder -> holder.bind(
                getItem(position) as FeaturedItem.Earnings,
                earningsClicks,
                earningsViews
            )
            is RefreshViewHolder -> holder.bindRefresh(monthlyChallengeViews)
            is ActionItemViewHolder -> holder.bindActionItem(
                getItem(position) as FeaturedItem.Featured,
                feedClicks,
                bonusOfferClicks
            )
            is FeedHeaderViewHolder -> holder.bindHeader(getItem(position) as FeaturedItem.Header)
            is SchoolEarningsCardViewHolder -> holder.bind(
                getItem(position) as FeaturedItem.LegacyEarnings,
                legacyEarningsClicks,
                earningsClicks,
                earningsViews
            )
            is ActionCardViewHolder -> holder.bindActionCard(
                getItem(position) as FeaturedItem.Message,
                feedClicks,
                bonusOfferClicks
            )
            is SkeletonViewHolder -> {
            }

            is ActionFeedViewHolder -> holder.bindActionFeed(
                getItem(position) as FeaturedItem.MustReadUpdate,
                feedClicks,
                bonusOfferClicks
            )
            is MonthlyChallengeViewHolder -> holder.bind(
                getItem(position) as FeaturedItem.JoinedMonthlyChallenges,
                joinedChallengeViews,
                joinedChallengeClicks
            )
            is MonthlyChallengesCardViewHolder -> holder.bind(
                getItem(position) as FeaturedItem.MonthlyChallenges,
                monthlyChallengeClicks,
                monthlyChallengeViews
            )
            is FeedCardViewHolder -> holder.bindFeedCard(
                getItem(position) as FeaturedItem.Personalized, feedClicks,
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
     * The span size comes from the item's own getViewType(), not from getItemViewType above.
     */
    fun getItemSpanSize(position: Int): Int {
        return (getItem(position)).getViewType()
    }
}
