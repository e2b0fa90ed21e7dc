/*
 * Retrofit interface: lookup sends a GET to a caller-supplied full URL, with the barcode as the
 * "upc" query parameter.
 */
package com.microblink.barcode.lookup;

import com.microblink.barcode.internal.services.LookupResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LookupApi {

    @GET
    Call<LookupResponse> lookup(@Url String url, @Query("upc") String barcode);
}
