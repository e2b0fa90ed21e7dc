package com.microblink.logcat

import androidx.annotation.Keep
import com.microblink.logcat.internal.LogcatManagerFactory

/**
 * Manager to provide concrete LogEvent implementation on demand.
 */
@Keep
class LogcatManager {

    /**
     * Log event factory to generated logger events.
     */
    @Keep
    interface Factory {
        /**
         * Function to generate concrete log events.
         */
        fun event(): LogEvent
    }

    /**
     * Until initialize() runs, event() builds a fresh default factory on each call, and that
     * factory returns NONE.
     */
    @Keep
    companion object {

        /**
         * Null until initialize() sets it.
         */
        @JvmField
        internal var instance: Factory? = null

        @JvmStatic
        fun event(): LogEvent = (instance ?: LogcatManagerFactory()).event()

        /**
         * Function to initialize Logger manager.
         *
         * @param factory factoring interface to provide concrete log event
         */
        @JvmStatic
        @JvmOverloads
        internal fun initialize(factory: Factory = LogcatManagerFactory()) {
            // Replaces any previous factory; later event() calls use it.
            instance = factory
        }
    }
}
