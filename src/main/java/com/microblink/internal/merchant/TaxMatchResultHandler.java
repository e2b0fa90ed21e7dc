/*
 * Supplies the merchant found by the tax-match coordinators, or null when the handler was built
 * without coordinators.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

public final class TaxMatchResultHandler implements MerchantHandler {

    @Nullable
    private final MerchantResultCoordinators<TaxMatch> coordinators;

    public TaxMatchResultHandler(@Nullable MerchantResultCoordinators<TaxMatch> coordinators) {
        this.coordinators = coordinators;
    }

    @Override
    @Nullable
    public MerchantResult merchant() {
        return coordinators != null ? coordinators.foundMerchant() : null;
    }
}
