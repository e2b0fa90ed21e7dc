package com.microblink.barcode.recognition;

import androidx.annotation.Nullable;

import com.microblink.barcode.internal.services.EarningProduct;

/**
 * An interface for performing lookup of earning products.
 */
public interface EarningProductLookup {

    /**
     * Performs lookup of earning product
     *
     * @param query a query to lookup
     * @return {@link EarningProduct} or <code>null</code> if the product was not found or the lookup failed
     */
    @Nullable
    EarningProduct lookup(String query);
}
