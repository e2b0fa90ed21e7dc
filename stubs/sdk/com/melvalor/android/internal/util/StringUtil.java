// Stand-in for Melvalor's string helper (see com/melvalor/android/Melvalor.java).
package com.melvalor.android.internal.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
