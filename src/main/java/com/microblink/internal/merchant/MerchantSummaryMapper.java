/*
 * Copies a merchant detection summary into a new map whose keys are wrapped as
 * merchant_detection[key], with values unchanged; a null or empty summary yields an empty map
 * rather than null.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MerchantSummaryMapper implements Mapper<Map<String, String>, Map<String, String>> {

    @Override
    @Nullable
    public Map<String, String> transform(Map<String, String> merchantDetectionSummary) {
        Map<String, String> merchantDetection = new HashMap<>();
        if (!CollectionUtils.isNullOrEmpty(merchantDetectionSummary)) {
            for (Map.Entry<String, String> entry : merchantDetectionSummary.entrySet()) {
                merchantDetection.put(merchantDetectKey(entry.getKey()), entry.getValue());
            }
        }
        return merchantDetection;
    }

    private String merchantDetectKey(String key) {
        // Example: key "score" becomes "merchant_detection[score]"; a null key and an empty key
        // both become "merchant_detection[]", so whichever is iterated later overwrites the other.
        return String.format(Locale.US, "merchant_detection[%s]", StringUtils.isNullOrEmpty(key) ? "" : key);
    }
}
