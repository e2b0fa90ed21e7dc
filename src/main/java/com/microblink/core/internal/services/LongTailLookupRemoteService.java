package com.microblink.core.internal.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The long tail merchant detection of the licensing server.
 */
public interface LongTailLookupRemoteService {

    @GET
    Call<LongTailMerchantResponse> merchant(@Url String url, @QueryMap Map<String, String> parameters);
}
