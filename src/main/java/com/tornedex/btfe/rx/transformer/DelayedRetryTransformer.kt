/*
 * Holds back a Single's value or error until at least a fixed delay has passed since subscription,
 * so quick results are not delivered early; both paths work out the remaining wait from one shared
 * timestamp.
 */
package com.tornedex.btfe.rx.transformer

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import java.util.concurrent.TimeUnit

class DelayedRetryTransformer<T: Any>(
    private val delay: Long,
    private val timeUnit: TimeUnit
) : SingleTransformer<T, T> {

    /**
     * Stored per transformer instance, so subscribing twice through the same instance overwrites
     * the earlier timestamp.
     */
    private var subscribedAtMillis: Long = 0

    /**
     * With a delay of 500 ms, a result arriving at 200 ms waits another 300 ms; one arriving at
     * 700 ms gets a zero timer and passes straight through.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .doOnSubscribe { subscribedAtMillis = System.currentTimeMillis() }
        .onErrorResumeNext { error -> createTimer().flatMap { Single.error<T>(error) } }
        .flatMap { value -> createTimer().flatMap { Single.just(value) } }

    // Fires once the delay, counted from subscription, has elapsed
    private fun createTimer() = Single.timer(
        (subscribedAtMillis + TimeUnit.MILLISECONDS.convert(delay, timeUnit) - System.currentTimeMillis())
            .coerceAtLeast(0),
        TimeUnit.MILLISECONDS
    )
}
