/*
 * A side-effect consumer that sets a shared failure flag when a monthly challenges store carries a
 * server error result.
 */
package com.tornedex.btfe.home.processor

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.atomic.AtomicBoolean

internal class MonthlyChallengeServerErrorFlag(private val hasFailure: AtomicBoolean) : Consumer<FeaturedState> {

    /**
     * All other states, including successful challenge stores, leave the flag untouched, and it is
     * never cleared here.
     */
    override fun accept(getCurrentState: FeaturedState) {
        if (getCurrentState is FeaturedState.StoreMonthlyChallenges && getCurrentState.monthlyChallengeData is MonthlyChallengeData.ServerError) {
            hasFailure.set(true)
        }
    }
}
