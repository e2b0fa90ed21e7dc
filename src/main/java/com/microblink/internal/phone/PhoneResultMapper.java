/*
 * Turns a store lookup response into a merchant detection: the response is serialised to JSON,
 * combined with the city, state and raw OCR text from the request it answers, and passed to the
 * sdk. Any merchant found is tagged with source PHONE, which MerchantResultValidatorInvalidStores
 * uses to reject certain chain names. Exceptions are logged and yield null.
 */
package com.microblink.internal.phone;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.merchant.MerchantDetectionMapper;
import com.microblink.internal.merchant.MerchantResult;
import com.microblink.internal.services.lookup.StoreLookupRequest;
import com.microblink.internal.services.store.StoreLookUpResponse;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;

/**
 * mapper to convert {@link StoreLookUpResponse} into {@link MerchantDetection}
 */
public class PhoneResultMapper implements MerchantDetectionMapper<StoreLookUpResponse> {

    static {
        // Runs once at class initialisation, so the native library is loaded before any instance
        // exists.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;

    /**
     * Supplies the city, state and raw text sent alongside the response; it is also the only field
     * toString reports.
     */
    private final StoreLookupRequest request;

    public PhoneResultMapper(Sdk sdk, StoreLookupRequest request) {
        this.sdk = sdk;
        this.request = request;
    }

    @Override
    @Nullable
    public MerchantDetection transform(StoreLookUpResponse phoneResults) {
        try {
            String phoneResultsJson = SerializationUtils.gson.toJson(phoneResults);

            // A null response serialises to the text null, which is not empty, so it still goes to
            // the sdk.
            if (!StringUtils.isNullOrEmpty(phoneResultsJson)) {
                // A missing city, state or raw text is replaced by an empty string or empty list,
                // so the sdk receives non-null values for these.
                String city = !StringUtils.isNullOrEmpty(request.city()) ? request.city() : "";
                String state = !StringUtils.isNullOrEmpty(request.state()) ? request.state() : "";
                ArrayList<String> rawText = !CollectionUtils.isNullOrEmpty(request.rawResults()) ?
                        request.rawResults() : CollectionUtils.newArrayList(new String[0]);
                MerchantDetection merchantDetection = sdk.phoneResults(
                        phoneResultsJson,
                        rawText,
                        city,
                        state);

                MerchantResult merchantResult = merchantDetection != null ? merchantDetection.merchantResult : null;
                if (merchantResult != null) {
                    merchantResult.source = "PHONE";
                }
                return merchantDetection;
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Override
    public String toString() {
        return "PhoneResultMapper{" +
                "request=" + request +
                '}';
    }
}
