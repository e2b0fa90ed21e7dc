/*
 * Both fields are public and mutable: the status starts as PENDING until a caller changes it, and
 * either field may be set to null.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.microblink.internal.ProductSummary;

/**
 * Data class holding a {@link ProductSummary} and its lookup status.
 */
public final class ProductDetected {

    @Nullable
    public ProductSummary product;

    @Nullable
    public LookupStatus lookupStatus = LookupStatus.PENDING;

    @Override
    public String toString() {
        return "ProductDetected{" +
                "product=" + product +
                ", lookupStatus=" + lookupStatus +
                '}';
    }
}
