/*
 * Declares one GET to a URL the caller gives, sending the key as guid and the tax id as abn.
 */
package com.microblink.internal.services.abn;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The business register's JSONP lookup.
 */
public interface ABNRemoteService {

    @GET
    Call<String> fetchBusiness(@Url String url, @Query("guid") String apiKey, @Query("abn") String taxId);
}
