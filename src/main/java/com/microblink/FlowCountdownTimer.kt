package com.microblink

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * Flow-based, CountDownTimer-like API that emits the remaining time every interval,
 * scheduled against elapsed realtime.
 */
class FlowCountdownTimer(
    private val total: Duration,
    private val interval: Duration
) : Flow<Duration> {

    /** Monotonic time immune to system clock adjustments. */
    private val elapsed: Duration
        get() = SystemClock.elapsedRealtimeNanos().nanoseconds

    /** Monotonic "now" used for the countdown deadline (includes deep sleep). */
    private val now: Duration
        get() = SystemClock.elapsedRealtime().milliseconds

    private suspend fun measure(block: suspend () -> Unit): Duration {
        val start = elapsed
        block()
        return elapsed - start
    }

    /** Remainder behaves like modulo for finite Durations. */
    private infix fun Duration.rem(other: Duration): Duration =
        (inWholeNanoseconds % other.inWholeNanoseconds).nanoseconds

    /** Emit one tick and compute the next delay using the measured overhead. */
    private suspend fun FlowCollector<Duration>.tick(left: Duration) {
        val overhead = measure { emit(left) }
        val remaining = left - overhead

        // When less than one interval is left, wait only what remains; otherwise subtract the emit
        // time, so interval 1s with a 300ms emit (or 1.3s) gives a 700ms delay.
        val delayDuration =
            if (remaining < interval) remaining.coerceAtLeast(Duration.ZERO)
            else interval - (overhead rem interval)

        // A positive delay under 1ms becomes 1ms, so a tiny remainder never turns into a
        // zero-delay spin.
        delay(delayDuration.toDelayMillis())
    }

    /** Convert Duration to a delay in milliseconds: at least 1 when positive, otherwise 0. */
    internal fun Duration.toDelayMillis(): Long =
        if (this > Duration.ZERO) inWholeMilliseconds.coerceAtLeast(1L) else 0L

    /** Emits the remaining time on each tick until the deadline, then zero. */
    override suspend fun collect(collector: FlowCollector<Duration>) {
        val end = now + total
        var left = total

        // Emit while time remains.
        while (left > Duration.ZERO) {
            collector.tick(left)
            // Recomputing from the fixed deadline keeps rounding and emit time from adding up
            // across ticks.
            left = end - now
        }

        // Ensure a final tick at zero.
        collector.emit(Duration.ZERO)
    }
}
