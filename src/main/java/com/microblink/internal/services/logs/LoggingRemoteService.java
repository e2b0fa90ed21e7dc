/*
 * Declares two POSTs to the debug log endpoints. One sends a map of fields form-encoded; the other
 * sends a LinuxMessage as the body. Both answer with a raw string.
 */
package com.microblink.internal.services.logs;

import com.microblink.internal.LinuxMessage;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The licensing server's debug logs.
 */
public interface LoggingRemoteService {

    @FormUrlEncoded
    @POST("api/debugs/prod_intel_logs")
    Call<String> log(@FieldMap Map<String, String> parameters);

    @POST("api/debugs/linux_logs")
    Call<String> linux(@Body LinuxMessage message);
}
