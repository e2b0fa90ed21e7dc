package com.microblink.security.internal

import com.microblink.logcat.LogEvent
import com.microblink.security.CryptoState
import com.microblink.security.SecureStorage
import com.microblink.security.SecureStorageManager

/**
 * Gives out secure secrets storage objects whenever they are needed by any module.
 */
internal class SecureStorageFactory(
    private val event: LogEvent = LogEvent.NONE,
) : SecureStorageManager.Factory {

    /**
     * Unlike the crypto and license factories, each call builds a new storage and caches nothing.
     */
    override fun storage(state: CryptoState): SecureStorage =
        EncryptedSecureStorage(state).also {
            // The state is written to the debug log each time.
            event.debug { "creating security storage $state" }
        }
}
