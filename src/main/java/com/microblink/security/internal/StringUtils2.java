/*
 * Reports whether a character sequence is null or holds no characters.
 */
package com.microblink.security.internal;

public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }
}
