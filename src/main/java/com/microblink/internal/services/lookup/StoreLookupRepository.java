/*
 * Wraps a StoreLookUpService and a MerchantDetectionMapper so that raw lookup responses come out
 * as MerchantDetection, either synchronously or through a callback. In the asynchronous path the
 * Listener also gets the original request, so one listener can tell concurrent lookups apart.
 * Cancellation is passed straight to the service.
 */
package com.microblink.internal.services.lookup;

import androidx.annotation.Nullable;

import com.microblink.Cancelable;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.merchant.MerchantDetectionMapper;

public class StoreLookupRepository<T> implements Cancelable {

    public interface Listener {
        void onComplete(final StoreLookupRequest request, @Nullable final MerchantDetection merchantDetection);
    }

    private final StoreLookUpService<T> service;

    private final MerchantDetectionMapper<T> mapper;

    public StoreLookupRepository(
        final StoreLookUpService<T> service,
        final MerchantDetectionMapper<T> mapper)
    {
        this.service = service;
        this.mapper = mapper;
    }

    @Override
    public void cancel() {
        // Only cancel checks for a null service.
        if (this.service != null) {
            this.service.cancel();
        }
    }

    public void enqueue(
        final StoreLookupRequest request,
        final Listener listener)
    {
        // The mapper runs inside the service's callback, on whatever thread the service delivers
        // its response.
        service.enqueue(request, response -> listener.onComplete(request, mapper.transform(response)));
    }

    @Nullable
    public MerchantDetection execute(final StoreLookupRequest request) {
        // May return null, since it returns whatever the mapper produces for the response.
        return mapper.transform(service.execute(request));
    }

}
