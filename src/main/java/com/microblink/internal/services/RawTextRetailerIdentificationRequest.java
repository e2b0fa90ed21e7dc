package com.microblink.internal.services;

import com.google.gson.annotations.SerializedName;

/**
 * The receipt's raw text, to identify its retailer by.
 */
public final class RawTextRetailerIdentificationRequest {

    @SerializedName("text")
    private final String text;

    public RawTextRetailerIdentificationRequest(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
