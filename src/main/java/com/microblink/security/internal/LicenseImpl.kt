/*
 * Checks license keys and reads license details through native functions, loading the native
 * library at construction. check turns a native true into V2 and a false or any exception into V1.
 * info logs a failure and then rethrows it.
 */
package com.microblink.security.internal

import com.microblink.logcat.LogEvent
import com.microblink.security.License
import com.microblink.security.LicenseInfo
import com.microblink.security.LicenseType

internal class LicenseImpl(
    private val event: LogEvent,
) : License() {

    init {
        NativeLibraryLoader.loadNativeLibrary()
    }

    private external fun processLicenseKey(licenseKey: String): Boolean

    private external fun licenseInfo(): LicenseInfo?

    override fun check(license: String): LicenseType {
        return runCatching {
            event.debug { describeLicenseCheck() }
            // Example: a key the native side accepts gives V2, while a rejected key or a thrown
            // exception gives V1 through getOrDefault below.
            if (processLicenseKey(license)) LicenseType.V2 else LicenseType.V1
        }.onFailure {
            event.exception { checkFailure(it) }
        }.getOrDefault(LicenseType.V1)
    }

    override fun info(): LicenseInfo? {
        // Unlike check, a failure here is logged and then rethrown by getOrThrow, so callers must
        // handle it, and a null info is returned unchanged.
        return runCatching {
            val info = licenseInfo()
            event.debug { describeLicenseInfo(info) }
            info
        }.onFailure {
            event.exception { infoFailure(it) }
        }.getOrThrow()
    }

    private companion object {
        // the license key itself is not written to the log
        private fun describeLicenseCheck() =
            "check license"

        private fun checkFailure(e: Throwable) = e

        private fun describeLicenseInfo(info: LicenseInfo?) =
            "license info: $info"

        private fun infoFailure(e: Throwable) = e
    }
}
