package com.microblink.barcode;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.barcode.internal.services.EarningProduct;

/**
 * A product looked up by its UPC: whether it takes part in earnings, or the lookup's message
 * (e.g. "upc not found").
 */
@Keep
public final class Product {

    private final EarningProduct product;

    public Product(@NonNull EarningProduct product) {
        this.product = product;
    }

    @Nullable
    public String upc() {
        return product.upc();
    }

    @Nullable
    public String name() {
        return product.name();
    }

    @Nullable
    public String brand() {
        return product.brand();
    }

    @Nullable
    public String url() {
        return product.url();
    }

    @Nullable
    public String message() {
        return product.message();
    }

    public boolean participates() {
        return product.participates();
    }

    public boolean rewarded() {
        return product.rewarded();
    }

    @Override
    public String toString() {
        return "Product{" + product + '}';
    }
}
