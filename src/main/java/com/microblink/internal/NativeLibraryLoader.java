/*
 * Loads the listed native libraries through System.loadLibrary until one attempt succeeds, caching
 * success in a static flag and keeping the Error from the latest failure.
 * ensureNativeLibraryLoaded retries the load and throws that stored Error, or a RuntimeException
 * if none is stored; the other two methods only read the cached state.
 */
package com.microblink.internal;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class NativeLibraryLoader {

    private static final String[] NATIVE_LIBRARIES = new String[]{
            "BlinkReceipt"
    };

    /**
     * Set only after every listed library loads, after which loadNativeLibrary skips loading
     * entirely.
     */
    private static boolean nativeLibraryLoaded = false;

    @Nullable
    private static Error nativeLibraryLoadError = null;

    public static void ensureNativeLibraryLoaded() {
        if (!loadNativeLibrary()) {
            Error error = nativeLibraryLoadError();
            if (error != null) {
                throw error;
            } else {
                throw new RuntimeException("Native library is not loaded");
            }
        }
    }

    public static boolean isNativeLibraryLoaded() {
        return nativeLibraryLoaded;
    }

    public static boolean loadNativeLibrary() {
            if (!nativeLibraryLoaded) {
                try {
                    for (String nativeLibrary : NATIVE_LIBRARIES) {
                        System.loadLibrary(nativeLibrary);
                    }
                    nativeLibraryLoaded = true;
                } catch (Error ex) {
                    // A failure leaves the flag false so the next call tries again; the stored
                    // Error is replaced by the newest one and is not cleared by a later success.
                    nativeLibraryLoaded = false;
                    nativeLibraryLoadError = ex;
                }
            }

        return nativeLibraryLoaded;
    }

    @Nullable
    public static Error nativeLibraryLoadError() {
        return nativeLibraryLoadError;
    }

}
