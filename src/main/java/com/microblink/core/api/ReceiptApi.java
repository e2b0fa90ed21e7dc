/*
 * Retrofit contract for receipt data: aggregated e-receipts come from a fixed relative path with
 * caller-built query parameters, while frame and information fetch caller-supplied URLs, the first
 * leaving the body unparsed.
 */
package com.microblink.core.api;

import com.microblink.core.internal.services.EReceipt;
import com.microblink.core.internal.services.ReceiptInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ReceiptApi {

    @GET("api/e_receipts/aggregated_data")
    Call<List<EReceipt>> getAggregatedData(@QueryMap Map<String, String> parameters);
    @GET
    Call<ResponseBody> frame(@Url String url);
    @GET
    Call<ReceiptInfo> information(@Url String url);
}
