/*
 * Global access point for License: license() asks the factory installed by initialize, or builds a
 * new LicenseStateFactory when none is installed yet.
 */
package com.microblink.security

import com.microblink.security.internal.LicenseStateFactory

class LicenseStateManager {
    interface Factory {
        fun license(): License
    }

    companion object {
        @JvmField
        internal var instance: Factory? = null

        /**
         * Until initialize runs, every call creates a fresh default factory rather than reusing
         * one.
         */
        @JvmStatic
        fun license(): License = (instance ?: LicenseStateFactory()).license()

        /**
         * Initialize LicenseStateManager.
         *
         * @param factory factoring interface to provide concrete License
         */
        @JvmStatic
        @JvmOverloads
        internal fun initialize(factory: Factory = LicenseStateFactory()) {
            instance = factory
        }
    }
}
