// Stand-in for Melvalor's constants (see com/melvalor/android/Melvalor.java).
package com.melvalor.android.internal;

import java.util.Locale;

public final class Constants {
    public static final Locale LOCALE = Locale.US;

    private Constants() {
    }
}
