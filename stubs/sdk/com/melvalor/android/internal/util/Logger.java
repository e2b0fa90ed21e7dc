// Stand-in for Melvalor's logger (see com/melvalor/android/Melvalor.java): levels 1000 error, 2000 warning,
// 3000 info, more is debug.
package com.melvalor.android.internal.util;

import android.util.Log;

public final class Logger {
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(int level, String tag, Throwable throwable, Object... parts) {
        if (!enabled) return;
        StringBuilder message = new StringBuilder();
        for (Object part : parts) message.append(part);
        if (throwable != null) message.append('\n').append(Log.getStackTraceString(throwable));
        int priority = level <= 1000 ? Log.ERROR : level <= 2000 ? Log.WARN : level <= 3000 ? Log.INFO : Log.DEBUG;
        Log.println(priority, "Melvalor/" + tag, message.toString());
    }
}
