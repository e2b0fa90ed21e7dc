/*
 * Retrofit declaration of a multipart POST that uploads one image part plus eight named text
 * fields and returns the response body as a String.
 */
package com.microblink.internal.services.linux;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/** Retrofit interface */
public interface LinuxRemoteService {
    @Multipart
    @POST
    Call<String> recognize(
            @Url String url,
            @Part MultipartBody.Part image,
            @Part("blink_receipt_id") RequestBody blinkReceiptId,
            @Part("frame_idx") RequestBody frameIdx,
            @Part("sdk_version") RequestBody sdkVersion,
            @Part("token") RequestBody token,
            @Part("country") RequestBody country,
            @Part("bundle_id") RequestBody bundleId,
            @Part("gvonly") RequestBody gvOnly,
            @Part("banner_id") RequestBody bannerId
    );
}
