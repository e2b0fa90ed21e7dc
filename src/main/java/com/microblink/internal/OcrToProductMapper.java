/*
 * Maps each non-null OcrProduct to a Product through a single ProductMapper and keeps input order;
 * null or empty input gives an empty list.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.ScanOptions;
import com.microblink.core.Product;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;

import java.util.List;

public final class OcrToProductMapper implements Mapper<List<Product>, List<OcrProduct>> {

    private final ProductMapper mapper;

    /**
     * Same as the two-argument form with no empty products.
     */
    public OcrToProductMapper(ScanOptions options) {
        this(options, null);
    }

    public OcrToProductMapper(ScanOptions options, @Nullable List<Product> emptyProducts) {
        // The ProductMapper receives this instance before the mapper field is assigned, so it must
        // not call transform back during construction.
        this.mapper = new ProductMapper(options, emptyProducts, this);
    }

    @Override
    public List<Product> transform(List<OcrProduct> results) {
        List<Product> products = CollectionUtils.newArrayList(new Product[0]);
        if (!CollectionUtils.isNullOrEmpty(results)) {
            for (OcrProduct result : results) {
                if (result != null) {
                    products.add(mapper.transform(result));
                }
            }
        }

        return products;
    }
}
