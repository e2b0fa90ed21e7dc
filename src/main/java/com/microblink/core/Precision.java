/*
 * Rounds a float to a given count of decimal places, half-up unless another rounding mode is
 * given.
 */
package com.microblink.core;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds values to a number of decimal places.
 */
final class Precision {

    private Precision() {
    }

    static double round(float value, int scale) {
        return round(value, scale, RoundingMode.HALF_UP);
    }

    static double round(float value, int scale, RoundingMode roundingMode) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        // Float.toString keeps the float's short decimal form, so 2.675f rounds to 2.68 at scale
        // two.
        return new BigDecimal(Float.toString(value)).setScale(scale, roundingMode).doubleValue();
    }
}
