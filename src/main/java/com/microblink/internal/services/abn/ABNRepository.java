/*
 * Connects an ABN lookup service to a result mapper. Both paths send the request's API key and tax
 * id to the service and pass the returned ABNResponse through the mapper to get a
 * MerchantDetection: executeLookupService blocks, and lookupService answers through a listener.
 */
package com.microblink.internal.services.abn;

import com.microblink.OnNullableCompleteListener;
import com.microblink.internal.merchant.ABNResultMapper;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.logcat.LogcatManager;

public final class ABNRepository {

    private final ABNLookupService service;
    private final ABNResultMapper mapper;

    public ABNRepository(ABNLookupService service, ABNResultMapper mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    public MerchantDetection executeLookupService(ABNLookupRequest request) {
        ABNResponse response = service.execute(request.apiKey(), request.taxId());
        return mapper.transform(response);
    }

    public void lookupService(ABNLookupRequest request, OnNullableCompleteListener<MerchantDetection> listener) {
        service.enqueue(request.apiKey(), request.taxId(), response -> {
            // If the mapper or the listener throws, the exception is only logged and not rethrown.
            // When the mapper throws, the listener is never called.
            try {
                listener.onComplete(mapper.transform(response));
            } catch (Exception e) {
                LogcatManager.event().exception(() -> e);
            }
        });
    }

    @Override
    public String toString() {
        return "ABNRepository{" +
                "service=" + service +
                ", mapper=" + mapper +
                '}';
    }
}
