/*
 * Turns FlowCountdownTimer into callbacks. start collects it in coroutineScope and sends each
 * remaining time to onTick, or to onFinished once it equals zero. total and interval are in
 * milliseconds.
 */
package com.microblink

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class BlinkCountdownTimer @JvmOverloads constructor(
    total: Long,
    interval: Long,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {
    private val coroutineTimer = FlowCountdownTimer(
        total.toDuration(DurationUnit.MILLISECONDS),
        interval.toDuration(DurationUnit.MILLISECONDS)
    )

    /**
     * Cancels the whole scope, so a later start runs nothing and an injected scope loses its other
     * jobs.
     */
    fun cancel() = coroutineScope.cancel()

    fun start(onTick: (Duration) -> Unit, onFinished: () -> Unit) {
        coroutineScope.launch {
            coroutineTimer.collect { remaining ->
                if (remaining == Duration.ZERO) onFinished() else onTick(remaining)
            }
        }
    }
}
