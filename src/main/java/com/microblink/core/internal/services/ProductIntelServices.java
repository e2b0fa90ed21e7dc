package com.microblink.core.internal.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The product intelligence lookup of the licensing server (a form post; JSON answer as text).
 */
public interface ProductIntelServices {

    @POST
    @FormUrlEncoded
    Call<String> execute(@Url String url, @FieldMap Map<String, String> parameters);
}
