/*
 * Retrofit contract for audience requests, with each endpoint URL passed in by the caller; the two
 * POST methods send form-encoded parameters and return the raw body as a String, while the GET
 * returns a parsed SearchByAudienceUser.
 */
package com.microblink.core.api;

import androidx.annotation.Nullable;

import com.microblink.core.internal.services.SearchByAudienceUser;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AudienceApi {
    @POST
    @FormUrlEncoded
    Call<String> submitForm(@Url String url, @FieldMap Map<String, String> parameters);
    /**
     * Retrofit skips a null slugs list; otherwise it sends one promotion_slugs[] field per element
     * alongside the map entries.
     */
    @POST
    @FormUrlEncoded
    Call<String> submitPromotionSlugs(@Url String url, @FieldMap Map<String, String> parameters, @Field("promotion_slugs[]") @Nullable List<String> slugs);

    /**
     * Null user ID or coordinates are left out of the query string.
     */
    @GET
    Call<SearchByAudienceUser> searchByAudience(
            @Url String url, @Query("user_id") @Nullable String userId,
            @Query("latitude") @Nullable Double latitude, @Query("longitude") @Nullable Double longitude);
}
