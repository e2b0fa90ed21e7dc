/*
 * Static holder for SDK-wide state: the application Context, a network-offline flag, and helpers
 * that read the package name and the core version strings from resources. initialize stores the
 * application context of whatever Context it receives. The helpers log failures and return a
 * fallback instead of throwing.
 */
package com.microblink.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.R;
import com.microblink.logcat.LogcatManager;

import java.util.Objects;

public final class BlinkReceiptCoreSdk {

    public final static String LICENSE_KEY_PROPERTY = "com.microblink.LicenseKey";
    public final static String CLIENT_USER_ID_KEY_PROPERTY = "com.microblink.ClientUserId";
    public final static String PRODUCT_INTEL_KEY_PROPERTY = "com.microblink.ProductIntelligence";

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public BlinkReceiptCoreSdk() {
        // Always throws, so the class is used only through its static members.
        throw new InstantiationError("BlinkReceiptCoreSdk constructor can't be called!");
    }

    /**
     * Declared volatile so that a value set on one thread is visible to readers on other threads
     * without locking.
     */
    private static volatile boolean networkOffline;

    public static Context applicationContext() {
        return context;
    }

    public static void applicationContext(Context context) {
        // Stores the Context exactly as given, unlike initialize, which keeps only its application
        // context.
        BlinkReceiptCoreSdk.context = context;
    }

    public static void networkOffline(boolean networkOffline) {
        BlinkReceiptCoreSdk.networkOffline = networkOffline;
    }

    public static boolean networkOffline() {
        return networkOffline;
    }

    public static void initialize(Context context) {
        Objects.requireNonNull(context);

        BlinkReceiptCoreSdk.context = context.getApplicationContext();
    }

    public static String packageName(Context context) {
        String packageName;

        try {
            packageName = context.getPackageName();
        } catch (Throwable e) {
            LogcatManager.event().debug(() -> e.toString());
            // Any Throwable, including one from a null context, yields an empty string rather than
            // null.
            packageName = "";
        }

        return packageName;
    }

    @Nullable
    public static String versionCode(Context context) {
        String versionCode = null;
        try {
            versionCode = context.getString(R.string.core_app_version_code);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return versionCode;
    }

    @Nullable
    public static String versionName(Context context) {
        String versionName = null;
        try {
            versionName = context.getString(R.string.core_app_version_name);
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return versionName;
    }
}
