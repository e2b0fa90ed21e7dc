package com.microblink.logcat

import androidx.annotation.Keep

/**
 * Define interface to log events.
 */
@Keep
open class LogEvent {
    /**
     * Function to log a debug event.
     *
     * @param message event message
     */
    open fun debug(message: () -> String) {}

    /**
     * Function to log a debug event with custom tag attribute.
     *
     * @param tag shared unique tag withing events
     * @param message corresponded event message
     */
    open fun debug(tag: String, message: () -> String) {}

    /**
     * Function to log exception event.
     *
     * @param throwable exception to be logged
     */
    open fun exception(throwable: () -> Throwable) {}

    /**
     * Overrides nothing, so every call is a no-op and the message or throwable lambdas are never
     * invoked.
     */
    companion object {
        /**
         * Plain empty Logging event to be used in case if logging feature is disabled.
         */
        @Keep
        @JvmField
        val NONE = object : LogEvent() {}
    }
}
