package com.microblink.security

/**
 * Defines License states.
 */
sealed class LicenseType {
    /**
     * Defines license version V1
     */
    data object V1 : LicenseType() {
        /**
         * Returns the plain version label.
         */
        override fun toString() = "V1"
    }

    /**
     * Defines license version V2
     */
    data object V2 : LicenseType() {
        override fun toString() = "V2"
    }
}
