/*
 * Recovers a failed partners request by logging the throwable at debug level and turning the error
 * into a state rather than ending the stream.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.SubmissionError

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal object PartnersErrorHandler :
    Function<Throwable, ObservableSource<out FeaturedState>> {
    override fun apply(throwable: Throwable): ObservableSource<out FeaturedState> {
        Timber.d(
            throwable,
            "Failed GET /Partners request."
        )
        // Only a network error dialog is emitted; no partner data is stored or cleared.
        return Observable.just(FeaturedState.ShowErrorDialog(SubmissionError.NetworkError))
    }
}
