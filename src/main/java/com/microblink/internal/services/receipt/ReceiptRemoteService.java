/*
 * Declares the receipt upload calls. One is a multipart POST of one frame image, with its page
 * index, material type, receipt id, blur score and flags, to a URL the caller gives. The other is
 * a form-encoded duplicate search whose fields come from a map.
 */
package com.microblink.internal.services.receipt;

import com.microblink.internal.services.duplicates.DuplicateSearchResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Uploads of receipt frames.
 */
public interface ReceiptRemoteService {

    @Multipart
    @POST
    Call<String> images(@Url String url,
                        @Part MultipartBody.Part image,
                        @Part("receipt_images[page_index]") RequestBody pageIndex,
                        @Part("receipt_images[material_type]") RequestBody materialType,
                        @Part("receipt_images[blink_receipt_id]") RequestBody blinkReceiptId,
                        @Part("receipt_images[blur_score]") RequestBody blurScore,
                        @Part("receipt_images[blurry]") RequestBody blurry,
                        @Part("receipt_images[not_receipt]") RequestBody notReceipt,
                        @Part("receipt_images[is_screen]") RequestBody isScreen);

    @FormUrlEncoded
    @POST("api/receipts/duplicate_search_v2")
    Call<DuplicateSearchResponse> duplicateSearch(@FieldMap Map<String, String> fields);
}
