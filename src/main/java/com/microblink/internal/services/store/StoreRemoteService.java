/*
 * Declares two GETs to the same store lookup path: one keyed by phone number, one by store number,
 * each sent together with a banner_id query.
 */
package com.microblink.internal.services.store;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The licensing server's store lookup.
 */
public interface StoreRemoteService {

    @GET("api/stores/lookup")
    Call<StoreLookUpResponse> lookUpStoreByPhoneNumber(@Query("phone_number") String phoneNumber, @Query("banner_id") int bannerId);

    @GET("api/stores/lookup")
    Call<StoreLookUpResponse> lookupStoreByStoreNumber(@Query("store_number") String storeNumber, @Query("banner_id") int bannerId);
}
