/*
 * Turns the feed fund setting into two states: a request for cached data, then whether to show the
 * My Earnings button, taken from the fund's isOn value.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.feed.FeedFund

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object MyEarningsButtonMapper : Function<FeedFund, ObservableSource<out FeaturedState>> {
    override fun apply(feedFund: FeedFund): ObservableSource<out FeaturedState> {
        val showEarningsButton = FeaturedState.ShowMyEarningsButton(feedFund.isOn)
        // fromArray emits both states in array order and then completes.
        return Observable.fromArray(
            FeaturedState.RequestCachedData,
            showEarningsButton
        )
    }
}
