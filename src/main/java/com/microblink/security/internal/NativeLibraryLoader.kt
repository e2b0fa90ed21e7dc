package com.microblink.security.internal

import androidx.annotation.Keep

/**
 * Loads the security library that holds the natives of CryptoImpl and LicenseImpl.
 * A failed load is kept in [nativeLibraryLoadError] and not thrown.
 */
@Keep
internal object NativeLibraryLoader {

    private var nativeLibraryLoadError: Error? = null
    private var nativeLibraryLoaded = false

    private val libraries = arrayOf("BlinkReceiptSecurity")

    @JvmStatic
    fun loadNativeLibrary(): Boolean {
        if (!nativeLibraryLoaded) {
            try {
                for (lib in libraries) {
                    System.loadLibrary(lib)
                }
                nativeLibraryLoaded = true
            } catch (cause: Error) {
                nativeLibraryLoaded = false
                nativeLibraryLoadError = cause
            }
        }
        return nativeLibraryLoaded
    }
}
