/*
 * Registers a CryptoStateFactory with CryptoStateManager during androidx.startup and returns the
 * manager's Crypto. LoggingInitializer is declared as a dependency so it runs before this
 * initializer.
 */
package com.microblink.security.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.microblink.logcat.LogcatManager
import com.microblink.logcat.internal.LoggingInitializer
import com.microblink.security.Crypto
import com.microblink.security.CryptoStateManager

/**
 * Initializes the crypto state. The [Crypto] is later retrieved from
 * the [CryptoStateManager].
 */
@Keep
class CryptoStateInitializer : Initializer<Crypto> {

    override fun create(context: Context): Crypto {
        // globally provide crypto state
        runCatching {
            CryptoStateManager.initialize(CryptoStateFactory(LogcatManager.event()))
        }.onFailure {
            LogcatManager.event().exception { it }
        }
        // An initialize failure is only logged, and this call sits outside runCatching, so any
        // error it raises reaches the startup caller.
        return CryptoStateManager.crypto()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LoggingInitializer::class.java)
    }
}
