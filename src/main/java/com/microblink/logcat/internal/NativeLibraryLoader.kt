package com.microblink.logcat.internal

import androidx.annotation.Keep

/**
 * Responsible for loading native libraries
 */
@Keep
internal object NativeLibraryLoader {

    private var nativeLibraryLoadError: Error? = null
    private var nativeLibraryLoaded = false

    private val libraries = arrayOf("BlinkReceiptLogcat")

    /**
     * Loads native library (.so file).
     *
     * If loading the library fails, the error is kept in [nativeLibraryLoadError]
     * and no exception is thrown.
     *
     * @return true if the library has been loaded (or was already loaded), false otherwise
     */
    @JvmStatic
    fun loadNativeLibrary(): Boolean {
        // After one success, later calls return true without reloading; after a failure, the next
        // call tries again.
        if (!nativeLibraryLoaded) {
            // Catches Error, not Exception, because failed loads such as UnsatisfiedLinkError are
            // Errors.
            try {
                for (lib in libraries) {
                    System.loadLibrary(lib)
                }
                // Set only after every library in the array loads.
                nativeLibraryLoaded = true
            } catch (cause: Error) {
                // A partial load counts as a failure.
                nativeLibraryLoaded = false
                nativeLibraryLoadError = cause
            }
        }
        return nativeLibraryLoaded
    }
}
