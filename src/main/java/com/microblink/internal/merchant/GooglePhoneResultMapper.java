/*
 * Turns a phone lookup response into a MerchantDetection by serializing it to JSON with the shared
 * Gson instance. The JSON is handed to the Sdk's googlePhoneResults along with the raw result
 * strings given at construction. A merchant found that way is tagged with the GOOGLE source, so
 * later steps can tell where it came from.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.internal.services.google.GoogleLookupResponse;
import com.microblink.logcat.LogcatManager;

import java.util.List;

public final class GooglePhoneResultMapper implements MerchantDetectionMapper<GoogleLookupResponse> {
    static {
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;
    private final List<String> rawResults;

    public GooglePhoneResultMapper(Sdk sdk, List<String> rawResults) {
        this.sdk = sdk;
        this.rawResults = rawResults;
    }

    @Override
    @Nullable
    public MerchantDetection transform(GoogleLookupResponse googleLookupResponse) {
        try {
            String googleResultString = SerializationUtils.gson.toJson(googleLookupResponse);

            // A null response still serializes to the text null and so reaches the Sdk; only an
            // empty string skips the call.
            if (!StringUtils.isNullOrEmpty(googleResultString)) {
                MerchantDetection merchantDetection = sdk.googlePhoneResults(googleResultString, rawResults);

                MerchantResult merchantResult = null;
                if (merchantDetection != null) {
                    merchantResult = merchantDetection.merchantResult;
                }

                if (merchantResult != null) {
                    merchantResult.source = MerchantResult.GOOGLE;
                }
                // A detection with no merchant result is still returned. Null means serialization
                // gave nothing or an exception was logged.
                return merchantDetection;
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return null;
    }

    @Override
    public String toString() {
        return "GooglePhoneResultMapper{" +
                "rawResults=" + rawResults +
                "}";
    }
}
