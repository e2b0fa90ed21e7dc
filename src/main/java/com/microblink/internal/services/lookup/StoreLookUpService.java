package com.microblink.internal.services.lookup;

import com.microblink.Cancelable;
import com.microblink.OnCompleteListener;

/**
 * Looks a store up for a request, answering with the service's own response type.
 */
public interface StoreLookUpService<T> extends Cancelable {

    void enqueue(StoreLookupRequest request, OnCompleteListener<T> listener);

    T execute(StoreLookupRequest request);
}
