/*
 * A side-effect consumer that sets a shared AtomicBoolean whenever an error dialog state passes
 * through.
 */
package com.tornedex.btfe.home.processor

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.atomic.AtomicBoolean

internal class ShowErrorFailureFlag3(private val hasFailure: AtomicBoolean) : Consumer<FeaturedState> {

    /**
     * Other states leave the flag alone; it is never cleared here, so a single dialog marks it for
     * good.
     */
    override fun accept(featuredState: FeaturedState) {
        if (featuredState is FeaturedState.ShowErrorDialog) {
            hasFailure.set(true)
        }
    }
}
