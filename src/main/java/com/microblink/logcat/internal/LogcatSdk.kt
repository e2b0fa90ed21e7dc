package com.microblink.logcat.internal

import androidx.annotation.Keep
import com.microblink.logcat.LogEvent

/**
 * Log sdk's implementation model.
 *
 * @param events optional events logger to be used within current model
 */
@Keep
internal class LogcatSdk(private val events: LogEvent = LogEvent.NONE) : Sdk() {
    /**
     * Native methods collection to be accessed from current model layer.
     */
    private external fun logState(): String

    /**
     * Receives log state from native layer and converts to expected log state.
     *
     * @return LogState declared state
     */
    override fun state(): LogState =
        runCatching { logState().toLogState() }
            .onFailure { events.exception { it } }
            .getOrDefault(LogState.Disabled)

    /**
     * Load failures are kept by the loader rather than thrown, so construction succeeds even
     * without the library; state() then fails and returns Disabled.
     */
    init {
        NativeLibraryLoader.loadNativeLibrary()
    }
}
