package com.microblink.core.internal.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Url;

public interface ScriptRemoteService {

    @GET
    Call<ResponseBody> script(@Url String url);

    @HEAD
    Call<Void> lastModified(@Url String url);
}
