@file:JvmName("LogStates")

package com.microblink.logcat.internal

/**
 * Evaluates is log state [String] associated with [LogState] enabled state or not.
 *
 * @receiver log state as String
 *
 * @return [LogState] which checked value is associated to
 */
internal fun String.toLogState(): LogState =
    if (this == "enabled") {
        // Case-sensitive: only the exact lowercase value enables logging, so "ENABLED" maps to
        // Disabled.
        LogState.Enabled
    } else {
        LogState.Disabled
    }
