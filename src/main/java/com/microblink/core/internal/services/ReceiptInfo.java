/*
 * Gson wrapper around a receipt lookup response: a success flag, uid, token and the nested
 * Receipt. Gson creates it through the default constructor, so success starts as false and stays
 * false when the key is missing. There are no setters.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class ReceiptInfo {
    @SuppressWarnings("unused")
    @SerializedName("success")
    private boolean success = false;
    /**
     * An int, so 0 when the key is absent.
     */
    @SuppressWarnings("unused")
    @SerializedName("uid")
    private int uid;
    @SuppressWarnings("unused")
    @SerializedName("api_token")
    private String token;
    @SuppressWarnings("unused")
    @SerializedName("receipt")
    private Receipt receipt;

    public @Nullable Receipt receipt() {
        return receipt;
    }

    public boolean success() {
        return success;
    }

    public @Nullable String token() {
        return token;
    }

    public int uid() {
        return uid;
    }

    /**
     * Prints the token value together with the whole nested receipt.
     */
    @Override
    public String toString() {
        return "ReceiptInfo{" +
                "success=" + success +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", receipt=" + receipt +
                '}';
    }
}
