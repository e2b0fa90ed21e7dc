/*
 * Gson model of one entry in a duplicate search's results array. It maps the JSON keys id,
 * blink_receipt_id and duplicate onto fields that are read through accessors. A missing key leaves
 * duplicate false and the strings null.
 */
package com.microblink.internal.services.duplicates;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class DuplicateResult {
    @SerializedName("id")
    private String id;
    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;
    @SerializedName("duplicate")
    private boolean duplicate;

    @Nullable
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    public boolean duplicate() {
        return duplicate;
    }

    @Nullable
    public String id() {
        return id;
    }

    @Override
    public String toString() {
        return "DuplicateResult{" +
                "id='" + id + '\'' +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", duplicate=" + duplicate +
                '}';
    }
}
