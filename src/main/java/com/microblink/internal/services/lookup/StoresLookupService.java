package com.microblink.internal.services.lookup;

/**
 * The store lookup by phone number or store number.
 */
public interface StoresLookupService extends BlinkStoreLookupService {
}
