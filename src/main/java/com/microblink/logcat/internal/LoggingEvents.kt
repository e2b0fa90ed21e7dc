package com.microblink.logcat.internal

import androidx.annotation.Keep
import com.microblink.logcat.LogEvent
import logcat.AndroidLogcatLogger
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logcat.logcat

/**
 * Log events model.
 *
 * @param minPriority minimum log events level to be execute.
 */
@Keep
internal class LoggingEvents(minPriority: LogPriority = LogPriority.DEBUG) : LogEvent() {
    /**
     * Routes untagged messages under TAG.
     */
    override fun debug(message: () -> String) = debug(TAG) { message() }

    override fun debug(tag: String, message: () -> String) {
        // logcat() checks isLoggable first, so the message text is not built when the check fails.
        logcat(tag, LogPriority.DEBUG) { message() }
    }

    override fun exception(throwable: () -> Throwable) {
        // throwable() is likewise invoked only when the check passes; the tag is this class's name.
        logcat(LogPriority.DEBUG) { throwable().asLog() }
    }

    /**
     * Installs the Android logger only when no logger is installed yet.
     */
    init {
        val registry = LogcatLogger
        registry.takeIf { !it.isInstalled }?.run {
            this.install(AndroidLogcatLogger(minPriority))
        }
    }

    companion object {
        const val TAG = "LoggingEvents"
    }
}
