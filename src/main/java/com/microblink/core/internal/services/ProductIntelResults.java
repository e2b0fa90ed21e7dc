/*
 * Top level of a lookup response as decoded by Gson: a success flag, a uid, a token and the list
 * of per-product results. A fresh instance, as made by ProductIntelLookupResults() when nothing
 * was parsed, has success false, uid 0, and a null token and results.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProductIntelResults {

    @SerializedName("success")
    private boolean success;
    @SerializedName("uid")
    private int uid;
    @SerializedName("api_token")
    private String token;
    /**
     * Null rather than empty when the response has no results key, so callers must check before
     * iterating.
     */
    @SerializedName("results")
    private List<ProductIntelResult> results;

    @Nullable
    public List<ProductIntelResult> results() {
        return results;
    }

    public boolean success() {
        return success;
    }

    @Override
    public String toString() {
        return "ProductIntelResults{" +
                "success=" + success +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", results=" + results +
                '}';
    }

    @Nullable
    public String token() {
        return token;
    }

    public int uid() {
        return uid;
    }
}
