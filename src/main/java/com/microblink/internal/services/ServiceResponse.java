/*
 * Abstract Gson base for service responses carrying a success flag, a numeric uid and an API
 * token; success starts false, uid reads 0 when the JSON omits it, and the token may be null.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public abstract class ServiceResponse {

    @SerializedName("success")
    private boolean success = false;

    @SerializedName("uid")
    private int uid;

    @SerializedName("api_token")
    private String token;

    public boolean success() {
        return success;
    }

    @Nullable
    public String token() {
        return token;
    }

    public int uid() {
        return uid;
    }

    @Override
    public String toString() {
        return "ServiceResponse{" +
                "success=" + success +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                '}';
    }
}
