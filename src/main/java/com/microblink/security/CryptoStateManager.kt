/*
 * Global access point for Crypto: crypto() asks the factory installed by initialize, or builds a
 * new CryptoStateFactory when none is installed yet.
 */
package com.microblink.security

import com.microblink.security.internal.CryptoStateFactory

class CryptoStateManager {
    interface Factory {
        fun crypto(): Crypto
    }

    companion object {
        @JvmField
        internal var instance: Factory? = null

        /**
         * Until initialize runs, every call creates a fresh default factory rather than reusing
         * one.
         */
        @JvmStatic
        fun crypto(): Crypto = (instance ?: CryptoStateFactory()).crypto()

        /**
         * Initialize CryptoStateManager.
         *
         * @param factory factoring interface to provide concrete Crypto
         */
        @JvmStatic
        @JvmOverloads
        internal fun initialize(factory: Factory = CryptoStateFactory()) {
            instance = factory
        }
    }
}
