/*
 * Looks up an earning product over HTTP, using a LookupApi service built by the shared
 * ServiceGenerator. The request runs synchronously on the calling thread. The response body, then
 * its data, then its product are unwrapped in turn. A failed status, any missing level or any
 * thrown exception yields null.
 */
package com.microblink.barcode.recognition;

import androidx.annotation.Nullable;

import com.microblink.barcode.lookup.LookupApi;
import com.microblink.barcode.internal.services.EarningProduct;
import com.microblink.barcode.internal.services.LookupInfo;
import com.microblink.barcode.internal.services.LookupResponse;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.logcat.LogcatManager;

import retrofit2.Response;

/**
 * Performs earning product lookup with the help of Retrofit
 */
public final class EarningProductLookupClient implements EarningProductLookup {

    /**
     * The endpoint is the same for every query; only the query argument changes between calls.
     */
    private static final String OUR_ENDPOINT = "https://licensing.service.example/api/products/missed_earnings_lookup";

    @Nullable
    @Override
    public EarningProduct lookup(String query) {
        // Every exception is logged and turned into null, so a network failure looks the same to
        // callers as a product that was not found.
        try {
            LookupApi lookupApi = ServiceGenerator.getInstance().createService(LookupApi.class);
            // execute() is Retrofit's blocking call, so lookup must run off the Android main
            // thread; on the main thread the platform throws, and the catch below turns that into
            // null.
            Response<LookupResponse> response = lookupApi
                    .lookup(OUR_ENDPOINT, query)
                    .execute();
            // A successful status can still carry an empty body or empty data, so each level is
            // checked before it is dereferenced.
            if (response.isSuccessful()) {
                LookupResponse lookupResponse = response.body();
                if (lookupResponse != null) {
                    LookupInfo lookupInfo = lookupResponse.data();
                    if (lookupInfo != null) {
                        return lookupInfo.product();
                    }
                }
            } else {
                // For a non-2xx status, the error body is formatted by ServiceGenerator and logged
                // at debug level, and the method falls through to return null.
                LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
            }
        } catch (Exception e) {
            // The exception is passed as a supplier, so it is logged without being rethrown.
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }
}
