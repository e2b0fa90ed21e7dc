package com.microblink.security.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.microblink.logcat.LogcatManager
import com.microblink.security.SecureStorageManager

/**
 * Initializes the secure storage. The [SecureStorage] is later retrieved from
 * the [SecureStorageManager.Factory].
 */
@Keep
class SecureStorageInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // globally provide secure storage
        runCatching {
            SecureStorageManager.initialize(SecureStorageFactory(LogcatManager.event()))
        }.onFailure {
            LogcatManager.event().exception { it }
        }
    }

    /**
     * CryptoStateInitializer runs first, and through it LoggingInitializer, so crypto and logging
     * are both ready.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CryptoStateInitializer::class.java)
    }
}
