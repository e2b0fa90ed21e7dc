/*
 * Makes a Single deliver its result or error no sooner than the delay after subscription, with
 * milliseconds as the default unit.
 */
package com.tornedex.btfe.rx.transformer

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

fun <T : Any> Single<T>.withDelay(delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Single<T> =
    this.compose(DelayedRetryTransformer(delay, timeUnit))
