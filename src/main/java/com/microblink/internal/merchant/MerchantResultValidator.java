/*
 * Decides whether a lookup result counts as found for MerchantResultCoordinators.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

public interface MerchantResultValidator {
    boolean valid(@Nullable MerchantResult result);
}
