/*
 * Converts each OCR product with ProductMapper and keeps those that match at least one search
 * target read from ScanOptions when the mapper is built. transform returns a list in every case,
 * which is empty when the OCR result has no products, no targets are set or nothing matches.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.OcrResult;
import com.microblink.ScanOptions;
import com.microblink.core.Product;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class TargetMatchesMapper implements Mapper<List<Product>, OcrResult> {
    private final ScanOptions options;
    private List<Product> searchTargets;

    public TargetMatchesMapper(ScanOptions options) {
        this.options = options;
        this.searchTargets = options.searchTargets();
    }

    @Override
    public @Nullable List<Product> transform(OcrResult ocrResult) {
        List<Product> matches = new ArrayList<>();
        //match against search targets
        if (ocrResult.products != null && ocrResult.products.length > 0) {
            // A new ProductMapper is built from the same options on each call.
            ProductMapper productMapper = new ProductMapper(options);
            for (OcrProduct p : ocrResult.products) {
                // Null slots in the OCR product array are skipped.
                if (p == null) {
                    continue;
                }
                Product product = productMapper.transform(p);
                if (matchesSearchTarget(product, this.searchTargets)) {
                    matches.add(product);
                }
            }
        }
        return matches;
    }

    /**
     * A target matches when every criterion it sets agrees with the product: a blank product
     * number or description, or a quantity of 0 or less, acts as a wildcard, so a target that sets
     * none matches any product. Text compares ignoring case, while quantity must be exactly equal.
     * Example: a target with number "123" and quantity 2 matches a product "123" of quantity 2 but
     * not one of quantity 1.
     */
    private boolean matchesSearchTarget(Product product, List<Product> targets) {
        if (targets != null && !CollectionUtils.isNullOrEmpty(targets)) {
            for (Product target : targets) {
                String targetText = TypeValueUtils.value(target.productNumber());
                if (!StringUtils.isNullOrEmpty(targetText)) {
                    if (!targetText.equalsIgnoreCase(TypeValueUtils.value(product.productNumber()))) {
                        // continue moves on to the next target, so one failing criterion rejects
                        // only this target, not the product.
                        continue;
                    }
                }
                targetText = TypeValueUtils.value(target.description());
                if (!StringUtils.isNullOrEmpty(targetText)) {
                    if (!targetText.equalsIgnoreCase(TypeValueUtils.value(product.description()))) {
                        continue;
                    }
                }
                float quantity = TypeValueUtils.value(target.quantity());
                if (quantity > 0 && quantity != TypeValueUtils.value(product.quantity())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}
