/*
 * Retrofit contract: a form-encoded POST to a URL given on each call, with each map entry sent as
 * one field and the body read as a String.
 */
package com.microblink.internal.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AccountLinkingServices {

  @FormUrlEncoded @POST
  Call<String> error(
      @Url String url,
      @FieldMap Map<String,String> fields
  );

}
