/*
 * Recovers a failed join of a monthly challenge by logging the throwable and turning the error
 * into a state rather than ending the stream.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.SubmissionError

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal object JoinMonthlyChallengeErrorHandler :
    Function<Throwable, ObservableSource<out FeaturedState>> {

    override fun apply(throwable: Throwable): ObservableSource<out FeaturedState> {
        Timber.d(
            throwable,
            "Failed to Join Monthly Challenge."
        )
        // Only an error dialog is emitted; unlike the feed handlers, no stored data is reset.
        return Observable.just(FeaturedState.ShowErrorDialog(SubmissionError.NetworkError))
    }
}
