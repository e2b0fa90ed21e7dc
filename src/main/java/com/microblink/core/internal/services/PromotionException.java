/*
 * Error payload decoded by Gson, holding a numeric code and a message. It is a plain data class
 * and not a Throwable, so it cannot be thrown.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class PromotionException {

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int code() {
        return code;
    }

    @Nullable
    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "PromotionException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

}
