package com.microblink.internal.services.productmerchant;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The licensing server's lookup of the banners that sell given products.
 */
public interface ProductMerchantLookupService {

    @FormUrlEncoded
    @POST("api/products/product_percentage_lookup")
    Call<ProductMerchantLookupResponse> lookup(@Field("descriptions[]") List<String> descriptions);
}
