package com.microblink.internal.services.lookup;

import com.microblink.internal.services.store.StoreLookUpResponse;

/**
 * The licensing server's own store lookup.
 */
public interface BlinkStoreLookupService extends StoreLookUpService<StoreLookUpResponse> {
}
