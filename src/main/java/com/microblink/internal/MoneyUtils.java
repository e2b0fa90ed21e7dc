/*
 * Tests money values for being strictly positive, so negative amounts count as zero. The FloatType
 * overload unwraps its value through TypeValueUtils first.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.internal.TypeValueUtils;

public final class MoneyUtils {

    private MoneyUtils() { }

    public static boolean nonZero(final float value) {
        return value > 0;
    }

    public static boolean nonZero(final @Nullable FloatType value) {
        return nonZero(TypeValueUtils.value(value));
    }
}
