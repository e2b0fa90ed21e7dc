/*
 * Adapts address lookup coordinators to the MerchantHandler chain. The merchant is whatever valid
 * result the coordinators last recorded, or null when there are no coordinators or no result.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

public final class AddressMerchantResultHandler implements MerchantHandler {
    @Nullable
    private MerchantResultCoordinators<AddressMatch> coordinators;

    public AddressMerchantResultHandler(@Nullable MerchantResultCoordinators<AddressMatch> coordinators) {
        this.coordinators = coordinators;
    }

    @Override
    @Nullable
    public MerchantResult merchant() {
        return coordinators != null ? coordinators.foundMerchant() : null;
    }
}
