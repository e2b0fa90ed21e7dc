/*
 * One link in MerchantResultHandler's chain; null means no merchant.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

public interface MerchantHandler {
    @Nullable
    MerchantResult merchant();
}
