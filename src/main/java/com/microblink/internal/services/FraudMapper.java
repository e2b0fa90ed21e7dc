/*
 * Builds a fraud request by copying the fraud response fields into a new map and adding the
 * screen-found flag, the merchant confidence and, when present, the merchant detection results as
 * a nested map. The nested map is why values are typed as Object.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;

import java.util.HashMap;
import java.util.Map;

/**
 * mapper to produce fraud request fields from fraud api response
 * and additional attributes
 */
public final class FraudMapper implements Mapper<Map<String, Object>, Map<String, String>> {

    private final boolean screenFound;

    private final float merchantConfidence;

    @Nullable
    private final Map<String, String> merchantDetectionResults;

    public FraudMapper(boolean screenFound, float merchantConfidence, @Nullable Map<String, String> merchantDetectionResults) {
        this.screenFound = screenFound;
        this.merchantConfidence = merchantConfidence;
        this.merchantDetectionResults = merchantDetectionResults;
    }

    @Override
    public Map<String, Object> transform(Map<String, String> fraudResponseFields) {
        // The input must not be null, since the HashMap copy constructor rejects null; the added
        // keys overwrite any same-named response fields.
        Map<String, Object> fraudRequest = new HashMap<>(fraudResponseFields);

        fraudRequest.put("found_screen", Boolean.toString(screenFound));
        fraudRequest.put("merchant_confidence", String.valueOf(merchantConfidence));
        if (!CollectionUtils.isNullOrEmpty(merchantDetectionResults)) {
            fraudRequest.put("merchant_detection", merchantDetectionResults);
        }
        return fraudRequest;
    }
}
