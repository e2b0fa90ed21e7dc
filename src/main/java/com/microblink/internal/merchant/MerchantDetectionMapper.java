/*
 * Converts a lookup response of type T into a MerchantDetection, or null.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

public interface MerchantDetectionMapper<T> {
    @Nullable
    MerchantDetection transform(T value);
}
