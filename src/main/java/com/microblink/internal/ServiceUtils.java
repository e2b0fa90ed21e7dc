/*
 * Holds shared constants for the library's HTTP calls, such as a header name, a multipart media
 * type and service base addresses, plus static helpers used around Retrofit and OkHttp. The cancel
 * overloads ignore null collections and entries and log instead of throwing. The remaining helpers
 * build a bearer header value, measure a response's round trip, read an error body and join
 * address parts.
 */
package com.microblink.internal;

import com.microblink.Cancelable;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

public final class ServiceUtils {

    public static final String USER_AGENT_HEADER = "User-Agent";

    public static final int DEFAULT_SEARCH_RADIUS = 50;

    public static final String PRODUCT_INTEL_DEBUG_LOGS_HOST = "https://licensing.sdk-vendor.example/api/debugs/prod_intel_logs";

    public static final MediaType MULTI_MEDIA_TYPE = MediaType.get("multipart/form-data");

    public static final String YELP_BASE_URL = "https://api.yelp.com";
    public static final String GOOGLE_BASE_URL = "https://maps.googleapis.com";
    public static final String ABN_BASE_URL = "https://abn.business.gov.au";

    public static final String ABN = "YOUR_ABN_LOOKUP_GUID";

    public static final String WALMART_RECEIPT_TOKEN_API_HOST = "https://receipts.walmart.com/receipt/image/{token}.png";
    /**
     * Format used by bearer: bearer("abc") gives "Bearer abc", and Locale.US keeps the output
     * independent of the device locale.
     */
    private static final String BEARER_HEADER_PREFIX = "Bearer %s";

    private ServiceUtils() {
    }

    public static String bearer(final String token) {
        return String.format(Locale.US, BEARER_HEADER_PREFIX, token);
    }

    /**
     * Each call goes through the single-call overload, which catches on its own, so one failing
     * cancel does not stop the rest.
     */
    public static void cancel(final List<Call<?>> calls) {
        try {
            if (!CollectionUtils.isNullOrEmpty(calls)) {
                for (final Call<?> call : calls) {
                    if (call != null) {
                        ServiceUtils.cancel(call);
                    }
                }
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static void cancel(final Call<?> call) {
        try {
            if (call != null) {
                call.cancel();
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Unlike the Call overloads, a cancel that throws here ends the loop, leaving later entries
     * uncancelled.
     */
    public static void cancel(final Cancelable... cancelables) {
        try {
            if (cancelables != null && cancelables.length > 0) {
                for (final Cancelable cancelable : cancelables) {
                    if (cancelable != null) {
                        cancelable.cancel();
                    }
                }
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static void cancel(final Call<?>... calls) {
        try {
            if (calls != null && calls.length > 0) {
                for (final Call<?> call : calls) {
                    if (call != null) {
                        ServiceUtils.cancel(call);
                    }
                }
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public static long duration(final Response response) {
        long duration = 0;

        try {
            // Both values are millisecond timestamps: sent at 1000 and received at 1250 gives 250.
            // A null response ends in the catch and returns -1.
            duration = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        } catch (Exception e) {
            Timberland.e(e);
            return -1L;
        }

        return duration;
    }

    public static String errorMessage(final ResponseBody body) {

        if (body != null) {
            try {
                // string() reads and consumes the whole body, so it works once per body; a read
                // failure returns the exception text instead of throwing.
                return body.string();
            } catch (Exception e) {
                return e.toString();
            }
        }

        return "unknown error with no error body.";
    }

    public static String formatLocation(final String address1, final String state, final String city, final String country) {
        // Output order differs from parameter order, with city before state: ("a", "s", "c", "n")
        // gives "a, c, s, n". A null part appears as the text null.
        return address1 + ", " + city + ", " + state + ", " + country;
    }
}
