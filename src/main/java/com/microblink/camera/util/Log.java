package com.microblink.camera.util;

import com.microblink.util.Log.LogLevel;

import java.util.Locale;

/**
 * The camera's log: errors always, verbose lines at the verbose level of com.microblink.util.Log.
 */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void v(Object caller, String message, Object... args) {
        if (com.microblink.util.Log.getLogLevel() == LogLevel.LOG_VERBOSE) {
            android.util.Log.v(caller.getClass().getSimpleName(), args.length > 0 ? String.format(Locale.US, message, args) : message);
        }
    }
}
