package com.microblink.earnings.form;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a {@link Map} of post fields with the {@link retrofit2.http.FormUrlEncoded} as the content
 * {@link Call} with the associated {@link Map} as post fields of the call.
 */
public interface FormPoster {

    /**
     * Posts fields as a form.
     *
     * @param url  The absolute url.
     * @param body The body.
     * @return The body, i.e. response.
     */
    @POST
    @FormUrlEncoded
    Call<String> postForm(@Url final String url, @FieldMap final Map<String, String> body);
}
