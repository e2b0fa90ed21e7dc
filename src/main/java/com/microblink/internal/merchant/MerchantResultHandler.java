/*
 * Tries the chained handlers in the order they were added and returns the first non-null merchant.
 * Returns null when every handler returns null or none were chained.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MerchantResultHandler {
    /**
     * The LinkedHashSet keeps the order of chaining; adding the same handler again leaves it in
     * its first position.
     */
    private Set<MerchantHandler> handlers = new LinkedHashSet<>();

    public MerchantResultHandler chain(MerchantHandler handler) {
        handlers.add(handler);
        return this;
    }

    @Nullable
    public MerchantResult determineMerchant() {
        for (MerchantHandler handler : handlers) {
            MerchantResult toSearch = handler.merchant();
            if (toSearch != null) {
                return toSearch;
            }
        }

        return null;
    }
}
