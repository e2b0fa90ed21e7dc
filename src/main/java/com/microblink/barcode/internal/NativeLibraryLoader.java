/*
 * Loads the BlinkReceiptBarcode native library after a CPU compatibility check, caching success in
 * a static flag and any thrown Error for later callers; ensureNativeLibraryLoaded turns a failed
 * load into a thrown exception.
 */
package com.microblink.barcode.internal;

import androidx.annotation.Keep;

import com.microblink.core.ProcessorUtils;

@Keep
public final class NativeLibraryLoader {
    private static final String[] NATIVE_LIBRARIES = {
            "BlinkReceiptBarcode"
    };

    private static boolean nativeLibraryLoaded;
    private static Error nativeLibraryLoadError;

    public static void ensureNativeLibraryLoaded() {
        if (!loadNativeLibrary()) {
            Error nativeLibraryLoadError = NativeLibraryLoader.nativeLibraryLoadError();

            if (nativeLibraryLoadError != null) {
                throw nativeLibraryLoadError;
            } else {
                throw new RuntimeException("Native library is not loaded");
            }
        }
    }

    public static boolean isNativeLibraryLoaded() {
        return nativeLibraryLoaded;
    }

    public static boolean loadNativeLibrary() {
        // A failed attempt leaves the flag false, so later calls retry and replace the stored
        // Error; after success, no load is attempted again.
        if (!nativeLibraryLoaded) {
            try {
                // Raised as an Error so the catch below records it like a link failure.
                if (!ProcessorUtils.isProcessorCompatible())
                    throw new UnsatisfiedLinkError("Incompatible CPU!");
                for (String native_library : NATIVE_LIBRARIES) {
                    System.loadLibrary(native_library);
                }
                // Reached only if every listed library loaded without throwing.
                nativeLibraryLoaded = true;
            } catch (Error error) {
                nativeLibraryLoaded = false;
                nativeLibraryLoadError =  error;
            }
        }
        return nativeLibraryLoaded;
    }

    public static Error nativeLibraryLoadError() {
        return nativeLibraryLoadError;
    }
}
