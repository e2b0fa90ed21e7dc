package com.microblink.internal.services.merchants;

import androidx.annotation.Nullable;

import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.services.lookup.StoreLookupRequest;

/**
 * Looks up the store a receipt's phone number belongs to, on the calling thread.
 */
public interface MerchantLookupProcess {

    @Nullable
    MerchantDetection execute(StoreLookupRequest request);
}
