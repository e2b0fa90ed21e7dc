/*
 * Recovers a failed monthly challenges fetch by logging the throwable and emitting states in place
 * of the error, so the stream keeps going.
 */
package com.tornedex.btfe.home.processor

import com.tornedex.btfe.models.SubmissionError

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal object MonthlyChallengesErrorHandler :
    Function<Throwable, ObservableSource<out FeaturedState>> {

    override fun apply(throwable: Throwable): ObservableSource<out FeaturedState> {
        Timber.d(
            throwable,
            "onErrorResumeNext: Failed to acquire Monthly Challenges Feed due to timeout, connectivity issues or potentially parsing errors"
        )

        // The ServerError store comes first, then the dialog; that store is exactly what
        // MonthlyChallengeServerErrorFlag detects, so a flag consumer on the same stream records
        // this failure.
        return Observable.just(
            FeaturedState.StoreMonthlyChallenges(MonthlyChallengeData.ServerError),
            FeaturedState.ShowErrorDialog(SubmissionError.NetworkError)
        )
    }
}
