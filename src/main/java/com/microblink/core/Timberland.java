/*
 * Each public method builds the message text and hands it to log, the one place that checks the
 * switch and fans out.
 */
package com.microblink.core;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The SDK's log: silent until enabled, then written to logcat and to the app's Logger if one is set.
 */
public final class Timberland {

    private static final String TAG = "BlinkReceipt";

    private static volatile boolean enabled;

    @Nullable
    private static volatile Logger logger;

    private Timberland() {
    }

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void logger(Logger logger) {
        Timberland.logger = logger;
    }

    public static void d(String message) {
        log(Log.DEBUG, message, null);
    }

    public static void w(String message, Object... args) {
        // Formatting happens only when arguments are given, so a message holding a literal % with
        // no arguments is logged unchanged. Locale.US keeps number formatting fixed: w("%.1f s",
        // 1.5) gives "1.5 s" on every device.
        log(Log.WARN, args.length > 0 ? String.format(Locale.US, message, args) : message, null);
    }

    public static void e(String message) {
        log(Log.ERROR, message, null);
    }

    public static void e(Throwable throwable) {
        log(Log.ERROR, String.valueOf(throwable), throwable);
    }

    private static void log(int priority, String message, @Nullable Throwable throwable) {
        if (!enabled) {
            return;
        }
        Log.println(priority, TAG, throwable != null ? message + '\n' + Log.getStackTraceString(throwable) : message);
        // The volatile field is read once into a local, so a concurrent logger(null) cannot clear
        // it between the null check and the call.
        Logger current = logger;
        if (current != null) {
            current.log(priority, message, throwable);
        }
    }
}
