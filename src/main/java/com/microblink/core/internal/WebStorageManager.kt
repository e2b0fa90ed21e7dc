/*
 * Clears all data held by the given WebStorage; any exception is caught and passed to the supplied
 * log events rather than thrown.
 */
package com.microblink.core.internal

import android.webkit.WebStorage
import androidx.annotation.Keep
import com.microblink.logcat.LogEvent

@Keep
class WebStorageManager(
    private val manager: WebStorage,
    private val events: LogEvent = LogEvent.NONE
) {
    fun removeAll() {
        runCatching {
            manager.deleteAllData()
        }.onFailure {
            events.exception { it }
        }
    }
}
