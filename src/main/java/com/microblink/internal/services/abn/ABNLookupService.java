package com.microblink.internal.services.abn;

import com.microblink.Cancelable;
import com.microblink.OnCompleteListener;

/**
 * Looks a business up by its tax id.
 */
public interface ABNLookupService extends Cancelable {

    void enqueue(String apiKey, String taxId, OnCompleteListener<ABNResponse> listener);

    ABNResponse execute(String apiKey, String taxId);
}
