/*
 * Resolves a merchant for a store lookup request through a StoreLookupRepository that combines a
 * BlinkStoreLookupService with a PhoneResultMapper bound to the SDK and the request. Each enqueue
 * or execute builds a fresh repository and overwrites the field, so cancel reaches only the most
 * recent one.
 */
package com.microblink.internal.services.merchants;

import com.microblink.BlinkReceiptSdk;
import com.microblink.OnNullableCompleteListener;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.phone.PhoneResultMapper;
import com.microblink.internal.services.lookup.BlinkStoreLookupService;
import com.microblink.internal.services.lookup.StoreLookUpServiceFactory;
import com.microblink.internal.services.lookup.StoreLookupRepository;
import com.microblink.internal.services.lookup.StoreLookupRequest;

public class BlinkMerchantLookupProcess implements MerchantDetectionProcess {
    /**
     * Null until the first enqueue or execute, so cancel does nothing before then.
     */
    private StoreLookupRepository repository;

    @Override
    public void cancel() {
        if (repository != null) {
            repository.cancel();
        }
    }

    @Override
    public void enqueue(StoreLookupRequest request,
                        OnNullableCompleteListener<MerchantDetection> listener) {
        repository = new StoreLookupRepository<>(
                StoreLookUpServiceFactory.create(2, BlinkStoreLookupService.class),
                new PhoneResultMapper(BlinkReceiptSdk.sdk(), request));
        // The lambda drops the lookup request the repository passes back and forwards only the
        // detection, which may be null.
        repository.enqueue(request, (lookupRequest, detection) -> listener.onComplete(detection));
    }

    @Override
    public MerchantDetection execute(StoreLookupRequest request) {
        repository = new StoreLookupRepository<>(
                StoreLookUpServiceFactory.create(2, BlinkStoreLookupService.class),
                new PhoneResultMapper(BlinkReceiptSdk.sdk(), request));
        return repository.execute(request);
    }
}
