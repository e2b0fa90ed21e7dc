/*
 * Holds the parsed body of the banner lookup; Gson fills results from "results", and it may be
 * null.
 */
package com.microblink.internal.services.productmerchant;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ProductMerchantLookupResponse {

    @SerializedName("results")
    private ProductMerchantLookupResult results;

    @Nullable
    public ProductMerchantLookupResult results() {
        return results;
    }
}
