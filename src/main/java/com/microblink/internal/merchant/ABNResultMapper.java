/*
 * Turns an ABN lookup response into a MerchantDetection. The response is serialized to JSON with
 * the shared Gson instance and passed to the Sdk's abnLookup along with the raw result strings
 * given at construction. Any merchant found that way is tagged with the ABN source.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.internal.services.abn.ABNResponse;
import com.microblink.logcat.LogcatManager;

import java.util.List;

public class ABNResultMapper implements MerchantDetectionMapper<ABNResponse> {
    static {
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;
    private final List<String> rawResults;

    public ABNResultMapper(Sdk sdk, List<String> rawResults) {
        this.sdk = sdk;
        this.rawResults = rawResults;
    }

    @Override
    @Nullable
    public MerchantDetection transform(ABNResponse ABNResponse) {
        try {
            // Gson writes a null response as the text null, so only an empty string stops the
            // lookup here.
            String abnResultString = SerializationUtils.gson.toJson(ABNResponse);

            if (!StringUtils.isNullOrEmpty(abnResultString)) {
                MerchantDetection merchantDetection = sdk.abnLookup(abnResultString, rawResults);

                MerchantResult merchantResult = null;
                if (merchantDetection != null) {
                    merchantResult = merchantDetection.merchantResult;
                }

                if (merchantResult != null) {
                    merchantResult.source = MerchantResult.ABN;
                }
                // The detection is returned even when it has no merchant result; exceptions are
                // logged and give null.
                return merchantDetection;
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return null;
    }

    @Override
    public String toString() {
        return "ABNResultMapper{" +
                "rawResults=" + rawResults +
                "}";
    }
}
