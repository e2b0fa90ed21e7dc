package com.microblink.internal.services.merchants;

import com.microblink.Cancelable;
import com.microblink.OnNullableCompleteListener;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.services.lookup.StoreLookupRequest;

/**
 * A store lookup that can also run in the background, and be cancelled.
 */
public interface MerchantDetectionProcess extends MerchantLookupProcess, Cancelable {

    void enqueue(StoreLookupRequest request, OnNullableCompleteListener<MerchantDetection> listener);
}
