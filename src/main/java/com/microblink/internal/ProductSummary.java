/*
 * Pairs a recognizer product with the Product made from it, both nullable, through fluent setters
 * that return this so they can be chained; each setter replaces the earlier value.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Product;

/**
 * A product the recognizer read, with the product its lookup made of it.
 */
public final class ProductSummary {

    @Nullable
    private Product product;

    @Nullable
    private OcrProduct ocrProduct;

    @Nullable
    public Product product() {
        return product;
    }

    public ProductSummary product(@Nullable Product product) {
        this.product = product;
        return this;
    }

    @Nullable
    public OcrProduct ocrProduct() {
        return ocrProduct;
    }

    public ProductSummary ocrProduct(@Nullable OcrProduct ocrProduct) {
        this.ocrProduct = ocrProduct;
        return this;
    }

    @Override
    public String toString() {
        // Uses each part's own toString and prints null for a part that is missing.
        return "ProductSummary{product=" + product + ", ocrProduct=" + ocrProduct + '}';
    }
}
