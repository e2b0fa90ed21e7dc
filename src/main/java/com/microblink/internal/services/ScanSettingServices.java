package com.microblink.internal.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The licensee's scan settings for an SDK version.
 */
public interface ScanSettingServices {

    @GET
    Call<ScanSettings> scanType(@Url String url, @Query("version") String version);
}
