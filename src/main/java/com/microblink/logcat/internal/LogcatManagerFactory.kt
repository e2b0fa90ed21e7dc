package com.microblink.logcat.internal

import androidx.annotation.Keep
import com.microblink.logcat.LogEvent
import com.microblink.logcat.LogcatManager
import logcat.LogPriority

/**
 * Default factory to retrieve concrete log event depending on declared Log state.
 *
 * @param state current log state
 * @param minPriority minimum log events' level
 */
@Keep
internal class LogcatManagerFactory(
    private val state: LogState = LogState.Disabled,
    private val minPriority: LogPriority = LogPriority.DEBUG
) : LogcatManager.Factory {
    /**
     * Concrete log events implementation provider.
     */
    private val logging: LogEvent by lazy {
        // Lazy, so LoggingEvents and its init block run only when an Enabled factory first serves
        // an event; later calls reuse that instance.
        LoggingEvents(minPriority)
    }

    /**
     * Function to retrieve concrete log event instance depending on current Log state.
     *
     * @return concrete LogEvent instance
     */
    override fun event(): LogEvent =
        when (state) {
            // The default state, so a factory built without arguments never logs.
            LogState.Disabled -> LogEvent.NONE
            LogState.Enabled -> logging
        }
}
