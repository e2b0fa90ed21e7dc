/*
 * Turns a Yelp business lookup response into a merchant detection by serialising it to JSON with
 * Gson, handing that text to the sdk, and tagging any resulting merchant with source YELP. Any
 * exception is logged and produces null.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.internal.services.yelp.YelpBusinessLookupResponse;
import com.microblink.logcat.LogcatManager;

/**
 * mapper to convert {@link YelpBusinessLookupResponse} into {@link MerchantDetection}
 */
public final class YelpPhoneResultMapper implements MerchantDetectionMapper<YelpBusinessLookupResponse> {

    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // instance can call transform.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;

    public YelpPhoneResultMapper(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    @Nullable
    public MerchantDetection transform(YelpBusinessLookupResponse yelpResults) {
        try {
            String yelpResultsJson = SerializationUtils.gson.toJson(yelpResults);

            // Gson writes a null response as the text null, which is not empty, so even that still
            // reaches the sdk.
            if (!StringUtils.isNullOrEmpty(yelpResultsJson)) {
                MerchantDetection merchantDetection = sdk.yelpPhoneResults(yelpResultsJson);
                MerchantResult merchantResult = merchantDetection != null ? merchantDetection.merchantResult : null;
                if (merchantResult != null) {
                    merchantResult.source = "YELP";
                }
                return merchantDetection;
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }
}
