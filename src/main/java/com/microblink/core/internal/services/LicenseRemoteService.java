/*
 * A Retrofit call that posts the License as the body to api/licenses, relative to the base URL,
 * and parses a LicenseResponse.
 */
package com.microblink.core.internal.services;

import com.microblink.core.License;
import com.microblink.core.internal.LicenseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The licence server's licence check.
 */
public interface LicenseRemoteService {

    @POST("api/licenses")
    Call<LicenseResponse> create(@Body License license);
}
