/*
 * Holds the banner list parsed from "product_merchant". A missing list reads as an empty immutable
 * list, so callers can iterate without a null check.
 */
package com.microblink.internal.services.productmerchant;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class ProductMerchantLookupResult {

    @SerializedName("product_merchant")
    private List<ProductMerchant> productMerchant;

    public List<ProductMerchant> productMerchant() {
        return productMerchant != null ? productMerchant : Collections.emptyList();
    }
}
