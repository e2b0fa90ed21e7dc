package com.microblink.internal;

import com.microblink.internal.services.RawTextRetailerIdentificationRequest;

/**
 * The identification request for a receipt's raw text, trimmed.
 */
public final class RawTextRetailerRequestMapper {

    public RawTextRetailerIdentificationRequest transform(String rawData) {
        return new RawTextRetailerIdentificationRequest(rawData.trim());
    }
}
