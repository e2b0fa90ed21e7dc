/*
 * Sends raw text to the retailer identification service and returns the parsed RawTextRetailer.
 * The text is mapped to a request, a Retrofit call is built through the context-bound
 * ServiceGenerator, and the call runs synchronously.
 */
package com.microblink.internal.services;

import android.content.Context;

import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.RawTextRetailerRequestMapper;
import com.microblink.logcat.LogcatManager;

import retrofit2.Call;
import retrofit2.Response;

public class RawTextRetailerIdentificationServiceImpl {

    private final RawTextRetailerRequestMapper mapper;
    private final Context context;

    public RawTextRetailerIdentificationServiceImpl(Context context) {
        this.mapper = new RawTextRetailerRequestMapper();
        this.context = context;
    }

    public RawTextRetailerIdentificationServiceImpl(RawTextRetailerRequestMapper mapper, Context context) {
        this.mapper = mapper;
        this.context = context;
    }

    public RawTextRetailer identifyRetailer(String rawData) {
        RawTextRetailerIdentificationRequest request = mapper.transform(rawData);
        Call<RawTextRetailer> call = ServiceGenerator.getInstance(context)
                .createService(RawTextRetailerIdentificationService.class)
                .identifyRetailer(request);

        try {
            // execute blocks the calling thread until the response arrives, so this method belongs
            // on a background thread.
            Response<RawTextRetailer> serverResponse = call.execute();
            if (serverResponse.isSuccessful()) {
                return serverResponse.body();
            }
        } catch (Throwable e) {
            LogcatManager.event().exception(() -> e);
        }
        // A non-2xx response, or any Throwable after logging, gives null; a successful response
        // may still carry a null body.
        return null;
    }
}
