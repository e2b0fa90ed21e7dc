/*
 * Holds license flags whose fields all default to null, so an unset flag differs from false.
 */
package com.microblink.security

/**
 * JvmName getters give Java callers key() and disablePII() instead of get-prefixed names.
 */
data class LicenseInfo(
    @get:JvmName("key")
    val key: String? = null,
    @get:JvmName("disableAllNetworking")
    val disableAllNetworking: Boolean? = null,
    @get:JvmName("disablePII")
    val disablePII: Boolean? = null,
    @get:JvmName("disableInScan")
    val disableInScan: Boolean? = null,
    @get:JvmName("disableSaveData")
    val disableSaveData: Boolean? = null,
    @get:JvmName("directScanEnabled")
    val directScanEnabled: Boolean? = null
)
