/*
 * Static guards that throw, or return false, when permissions, SDK initialization or float
 * parameters meant to lie within 0 to 1 are not as required.
 */
package com.microblink.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.microblink.BlinkReceiptSdk;
import com.microblink.SdkNotInitializedException;

import java.util.Objects;

public final class Validate {

    private static final String NO_WRITE_EXTERNAL_STORAGE_REASON = "No write external storage granted for the app, " +
            "please add <uses-permission android:name=\"android.permission.WRITE_EXTERNAL_STORAGE\" /> to your AndroidManifest.xml.";

    private Validate() {
        throw new InstantiationError("Validate constructor can't be called!");
    }

    /**
     * A null context gives false rather than an exception.
     */
    public static boolean hasInternetPermissions(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    public static void hasWriteExternalStoragePermissions(Context context, boolean isDebug) {
        // -1 is PackageManager.PERMISSION_DENIED; a denied permission throws only when isDebug is
        // true, while a null context throws NullPointerException in either case.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(context), Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 && isDebug) {
            throw new IllegalStateException(NO_WRITE_EXTERNAL_STORAGE_REASON);
        }
    }

    public static void throwIfSdkNotInitialized() {
        if (!BlinkReceiptSdk.initialized()) {
            throw new SdkNotInitializedException(
                    "The SDK has not been initialized, make sure to call BlinkReceiptSdk.initialize() first."
            );
        }
    }

    public static void validateParamPairs(float start, float paramSecond, String tag) {
        // Example: start 0.6 with 0.5 sums to 1.1 and throws, while 0.5 with 0.5 sums to exactly 1
        // and passes.
        if (start + paramSecond > 1f) {
            throw new IllegalArgumentException("Start value and " + tag + " cannot be greater than 1");
        }
    }

    public static void validateParamValues(float value, String tag) {
        // Both ends are inclusive, so 0f and 1f are accepted.
        if (value < 0f || value > 1f) {
            throw new IllegalArgumentException(tag + " must be between 0f and 1.0f");
        }
    }

    /**
     * Only the lower bound is checked here; unlike validateParamValues, values above 1 pass.
     */
    public static void validateScanRegion(float value, String tag) {
        // Values less than or equal to 0 are rejected.
        if (value <= 0f) {
            throw new IllegalArgumentException(tag + " cannot be less than or equal to 0");
        }
    }
}
