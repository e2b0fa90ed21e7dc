/*
 * Checks prices against the parser's invalid-price sentinel and substitutes a default for
 * near-zero amounts, both with a 0.001 tolerance.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;

public final class PricingUtils {
    public static final float PARSER_MAGIC_NUMBER_INVALID_PRICE = -31000f;

    public static boolean valid(@Nullable final FloatType priceType) {
        float priceValue = TypeValueUtils.value(priceType);
        return valid(priceValue);
    }

    /**
     * Float spacing near 31000 is about 0.002, so only -31000 itself falls inside the tolerance;
     * -30999.99 differs by about 0.01 and is valid.
     */
    public static boolean valid(float priceValue) {
        return Math.abs(priceValue - PARSER_MAGIC_NUMBER_INVALID_PRICE) > 0.001;
    }

    /**
     * Example: (0.0005, 1.5) gives 1.5, while (0.01, 1.5) gives 0.01.
     */
    public static float valueOrDefault(final float amount, final float ifZeroValue) {
        return Math.abs(amount) > 0.001 ? amount : ifZeroValue;
    }

    public PricingUtils() throws InstantiationError {
        throw new InstantiationError("PriceUtils should not init!");
    }
}
