package com.microblink.security.internal

import com.microblink.logcat.LogEvent
import com.microblink.security.Crypto
import com.microblink.security.CryptoStateManager

/**
 * Creates a [Crypto] object to be used for encrypting
 * and decrypting stuff.
 */
internal class CryptoStateFactory(
    private val event: LogEvent = LogEvent.NONE,
) : CryptoStateManager.Factory {

    /**
     * One CryptoImpl per factory, built on the first crypto() call, which is also when the native
     * library loads.
     */
    private val crypto: Crypto by lazy {
        CryptoImpl(event).also {
            event.debug { "creating a security context" }
        }
    }

    override fun crypto() = crypto
}
