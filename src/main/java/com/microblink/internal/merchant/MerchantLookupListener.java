package com.microblink.internal.merchant;

import com.microblink.internal.merchant.dto.Merchant;

/**
 * Told of the merchant the lookups agreed on.
 */
public interface MerchantLookupListener {

    void onMerchantFound(Merchant.MatchTypeWinner winner);
}
