package com.microblink.security.internal

import com.microblink.logcat.LogEvent
import com.microblink.security.License
import com.microblink.security.LicenseStateManager

/**
 * Creates a [License] object to be used for working with
 * license keys.
 */
internal class LicenseStateFactory(
    private val event: LogEvent = LogEvent.NONE,
) : LicenseStateManager.Factory {

    /**
     * Created once per factory, on the first license() call; the native library loads then.
     */
    private val license: License by lazy {
        LicenseImpl(event).also {
            event.debug { "creating a network context" }
        }
    }

    override fun license() = license
}
