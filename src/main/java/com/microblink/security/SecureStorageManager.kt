/*
 * Global access point for SecureStorage: storage() passes the CryptoState to the factory installed
 * by initialize, or to a new SecureStorageFactory when none is installed.
 */
package com.microblink.security

import com.microblink.security.internal.SecureStorageFactory

class SecureStorageManager {
    interface Factory {
        fun storage(state: CryptoState): SecureStorage
    }

    companion object {
        @JvmField
        internal var instance: Factory? = null

        /**
         * Until initialize runs, every call creates a fresh default factory rather than reusing
         * one.
         */
        @JvmStatic
        fun storage(state: CryptoState): SecureStorage = (instance ?: SecureStorageFactory()).storage(state)

        /**
         * Initialize SecureStorageManager.
         *
         * @param factory factoring interface to provide concrete SecureStorage
         */
        @JvmStatic
        @JvmOverloads
        internal fun initialize(factory: Factory = SecureStorageFactory()) {
            instance = factory
        }
    }
}
