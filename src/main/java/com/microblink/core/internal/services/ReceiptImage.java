/*
 * Gson model for one receipt image: its ids, the image location, its position, timestamps and a
 * confidence score. Timestamps stay as the JSON text and are not parsed into dates. index and
 * confidence read 0 when their keys are missing, and there are no setters.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public final class ReceiptImage {
    @SuppressWarnings("unused")
    @SerializedName("id")
    private long id;
    @SuppressWarnings("unused")
    @SerializedName("receipt_id")
    private String receiptId;
    @SerializedName("image_url")
    private String imageUrl;
    @SuppressWarnings("unused")
    @SerializedName("index")
    private int index;
    @SuppressWarnings("unused")
    @SerializedName("updated_at")
    private String updatedAt;
    @SuppressWarnings("unused")
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Score read as a float; 0 when the key is absent.
     */
    @SuppressWarnings("unused")
    @SerializedName("confidence")
    private float confidence;
    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;

    public @Nullable String blinkReceiptId() {
        return blinkReceiptId;
    }

    public float confidence() {
        return confidence;
    }

    public @Nullable String createdAt() {
        return createdAt;
    }

    public long id() {
        return id;
    }

    public @Nullable String imageUrl() {
        return imageUrl;
    }

    public int index() {
        return index;
    }

    public @Nullable String receiptId() {
        return receiptId;
    }

    @Override
    public String toString() {
        return "ReceiptImage{" +
                "id=" + id +
                ", receiptId='" + receiptId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", index=" + index +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", confidence=" + confidence +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                '}';
    }

    /**
     * Getter for updated_at; null when absent.
     */
    public @Nullable String updatedAt() {
        return updatedAt;
    }
}
