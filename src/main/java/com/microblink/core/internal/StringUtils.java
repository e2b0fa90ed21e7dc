/*
 * True for null or zero-length text; " " is neither, so it gives false.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence value) {
        return value == null || value.length() == 0;
    }
}
