/*
 * Immutable holder of the three identifiers of one e-receipt request. Each may be null, and none
 * is checked.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

/**
 * One e-receipt whose aggregated data is asked for.
 */
public final class AggregateRequest {

    private final String blinkReceiptId;
    private final String merchantName;
    private final String orderNumber;

    /**
     * The order is id, merchant, order number; all three are Strings, so a swap still compiles.
     */
    public AggregateRequest(@Nullable String blinkReceiptId, @Nullable String merchantName, @Nullable String orderNumber) {
        this.blinkReceiptId = blinkReceiptId;
        this.merchantName = merchantName;
        this.orderNumber = orderNumber;
    }

    @Nullable public String blinkReceiptId() { return blinkReceiptId; }
    @Nullable public String merchantName() { return merchantName; }
    @Nullable public String orderNumber() { return orderNumber; }
}
