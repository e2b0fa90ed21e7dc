/*
 * App startup initializer that reads the native log state, installs a factory built from it, and
 * returns the event logger that factory selects.
 */
package com.microblink.logcat.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.microblink.logcat.LogEvent
import com.microblink.logcat.LogcatManager

/**
 * Logging Events initializer.
 */
@Keep
class LoggingInitializer : Initializer<LogEvent> {

    override fun create(context: Context): LogEvent {
        // Any failure here leaves the manager without an installed factory, so event() falls back
        // to a disabled default.
        runCatching {
            val state = LogSdk.sdk.state()
            LogcatManager.initialize(LogcatManagerFactory(state))
        }
        return LogcatManager.event()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
