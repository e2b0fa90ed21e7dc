package com.microblink.core;

import com.microblink.core.internal.services.ServiceGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers sent with every request once the SDK holds an access token.
 */
public enum HttpHeaders {
    DEFAULTS;

    public Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put(ServiceGenerator.REQUESTED_WITH_HEADER, BlinkReceiptCoreSdk.packageName(BlinkReceiptCoreSdk.applicationContext()));
        return headers;
    }
}
