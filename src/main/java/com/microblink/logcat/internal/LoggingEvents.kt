package com.microblink.logcat.internal

import androidx.annotation.Keep
import com.microblink.logcat.LogEvent
import logcat.a
import logcat.b
import logcat.c
import logcat.d
import logcat.e

/**
 * Log events model.
 *
 * @param minPriority minimum log events level to be execute.
 */
@Keep
internal class LoggingEvents(minPriority: b = b.DEBUG) : LogEvent() {
    /**
     * Routes untagged messages under TAG.
     */
    override fun debug(message: () -> String) = debug(TAG) { message() }

    override fun debug(tag: String, message: () -> String) {
        val priority = b.DEBUG
        val logger = d.a.a()
        // message() is called only inside this branch, so its text is not built when the check
        // fails.
        if (logger.a(priority)) {
            logger.b(priority, tag, message())
        }
    }

    override fun exception(throwable: () -> Throwable) {
        val priority = b.DEBUG
        val logger = d.a.a()
        if (logger.a(priority)) {
            // throwable() is likewise invoked only when the check passes.
            logger.b(priority, c.a(this), e.a(throwable()))
        }
    }

    /**
     * Calls b only when c() returns false.
     */
    init {
        val registry = d.a
        registry.takeIf { !it.c() }?.run {
            this.b(a(minPriority))
        }
    }

    companion object {
        const val TAG = "LoggingEvents"
    }
}
