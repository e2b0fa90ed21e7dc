package com.microblink.security

/**
 * License operations interface.
 */
open class License {
    /**
     * Current License check
     *
     * @param license declared license key
     * @return [LicenseType] of declared key
     */
    open fun check(license: String): LicenseType = LicenseType.V1

    /**
     * Default returns LicenseInfo with every field null.
     */
    open fun info(): LicenseInfo? = LicenseInfo()

    /**
     * NONE reports every key as V1 and an all-null LicenseInfo.
     */
    companion object {
        /**
         * Default plain License implementation.
         */
        @JvmField
        val NONE: License = object : License() {}
    }
}
