/*
 * Recovers a failed Bonus Offers feed stream: it logs the throwable at debug level and replaces
 * the error with two states instead of letting the stream terminate.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.SubmissionError

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal object BonusOffersFeedErrorHandler :
    Function<Throwable, ObservableSource<out FeaturedState>> {
    override fun apply(throwable: Throwable): ObservableSource<out FeaturedState> {
        Timber.d(throwable, "Failed to acquire Bonus Offers & Updates feed.")
        // Emitted in this order: first an empty feed store with null metadata, then a network
        // error dialog.
        return Observable.just(
            FeaturedState.StoreFeedItems(emptyList(), null, true),
            FeaturedState.ShowErrorDialog(SubmissionError.NetworkError)
        )
    }
}
