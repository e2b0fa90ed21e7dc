/*
 * Reports whether any ABI the device lists matches one of the three supported ABI names.
 */
package com.microblink.core;

import android.os.Build;

/**
 * Whether the device's processor runs the SDK's native libraries.
 */
public final class ProcessorUtils {

    private static final String[] SUPPORTED_ABIS = {"arm64-v8a", "armeabi-v7a", "x86_64"};

    private ProcessorUtils() {
    }

    public static boolean isProcessorCompatible() {
        for (String abi : Build.SUPPORTED_ABIS) {
            for (String supported : SUPPORTED_ABIS) {
                if (supported.equals(abi)) {
                    // Returns on the first match, checking the device's ABIs in the order Build
                    // lists them.
                    return true;
                }
            }
        }
        return false;
    }
}
