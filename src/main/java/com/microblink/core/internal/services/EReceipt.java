/*
 * Gson sets the blink_receipt_id and receipt keys into the private fields by reflection, and a key
 * absent from the JSON leaves its field null.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Aggregated data of one e-receipt.
 */
public final class EReceipt {

    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;

    @SerializedName("receipt")
    private Receipt receipt;

    @Nullable public String blinkReceiptId() { return blinkReceiptId; }
    @Nullable public Receipt receipt() { return receipt; }
}
