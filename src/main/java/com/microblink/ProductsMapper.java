/*
 * Builds the final product list for a scan from OCR products. Each OCR product is matched against
 * the summaries the recognizer's `ProductDetector` has found, and the first match with a product
 * is rebuilt with OCR-only details. Unmatched products fall back to a plain `ProductMapper`
 * conversion. Voided products are dropped and sub-products flattened according to `ScanOptions`,
 * then the basket is sorted by receipt line. Sub-products go through the same method recursively.
 */
package com.microblink;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ProductMapper;
import com.microblink.internal.ProductSummary;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

final class ProductsMapper implements Mapper<List<Product>, List<OcrProduct>> {
    private final Context context;
    private final ScanOptions options;
    public ProductsMapper(Context context, ScanOptions options) {
        this.context = Objects.requireNonNull(context);
        this.options = options;
    }

    @Override
    public List<Product> transform(@Nullable List<OcrProduct> products) {
        List<Product> basket = new ArrayList<>();
        try {
            ProductDetector detector = Recognizer.getInstance(context).detector();
            // Without a detector the matching step is skipped and every product goes through the
            // fallback mapper.
            List<ProductSummary> found = detector != null ? detector.foundProducts() : new ArrayList<>();
            boolean voidedProducts = options.returnVoidedProducts();
            if (!CollectionUtils.isNullOrEmpty(products)) {
                Mapper<Product, OcrProduct> productMapper = new ProductMapper(options);
                for (OcrProduct product : products) {
                    if (product != null) {
                        Product mapped = null;
                        if (!CollectionUtils.isNullOrEmpty(found)) {
                            Iterator<ProductSummary> it = found.iterator();
                            // Stops at the first summary that matches and carries a product; a
                            // match with a null product keeps the search going.
                            while (true) {
                                if (it.hasNext()) {
                                    ProductSummary outcome = it.next();
                                    if (outcome != null && product.matches(outcome.ocrProduct())) {
                                        Product temp = outcome.product();
                                        if (temp != null) {
                                            // Sub-products are mapped recursively through this
                                            // method, so they get the same matching, voided
                                            // filtering and flattening.
                                            List<Product> subPros = !CollectionUtils.isNullOrEmpty(product.subProducts) ? transform(product.subProducts) : null;
                                            // Each optional OCR fragment becomes a `StringType`
                                            // carrying its confidence; empty fragments become
                                            // null.
                                            StringType descriptionPrefix = !StringUtils.isNullOrEmpty(product.descriptionPrefix) ? TypeValueUtils.valueOf(product.descriptionPrefix, product.descriptionPrefixConfidence) : null;
                                            StringType descriptionPostfix = !StringUtils.isNullOrEmpty(product.descriptionPostfix) ? TypeValueUtils.valueOf(product.descriptionPostfix, product.descriptionPostfixConfidence) : null;
                                            StringType pricePostfix = !StringUtils.isNullOrEmpty(product.pricePostFix) ? TypeValueUtils.valueOf(product.pricePostFix, product.pricePostFixConfidence) : null;
                                            StringType skuPrefix = !StringUtils.isNullOrEmpty(product.skuPrefix) ? TypeValueUtils.valueOf(product.skuPrefix, product.skuPrefixConfidence) : null;
                                            StringType skuPostfix = !StringUtils.isNullOrEmpty(product.skuPostfix) ? TypeValueUtils.valueOf(product.skuPostfix, product.skuPostfixConfidence) : null;
                                            mapped = temp.builder().subProducts(subPros).descriptionPrefix(descriptionPrefix).descriptionPostfix(descriptionPostfix).pricePostFix(pricePostfix).skuPrefix(skuPrefix).skuPostfix(skuPostfix).build();
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (mapped == null) {
                            mapped = productMapper.transform(product);
                        }
                        // Voided products are kept only when `returnVoidedProducts` is set.
                        if (mapped != null && (!mapped.voided() || voidedProducts)) {
                            basket.add(mapped);
                            List<Product> subProductList = mapped.subProducts();
                            // When sub-products are not to be returned nested, those with a valid
                            // total price are added to the basket as top-level items. The nested
                            // list is then cleared, so no sub-product appears twice.
                            if (!options.returnSubProducts() && !CollectionUtils.isNullOrEmpty(subProductList)) {
                                for (Product subProduct : subProductList) {
                                    if (PricingUtils.valid(subProduct.totalPrice())) {
                                        basket.add(subProduct);
                                    }
                                }
                                subProductList.clear();
                            }
                        }
                    }
                }
            }
            if (!CollectionUtils.isNullOrEmpty(basket)) {
                try {
                    Collections.sort(basket, (o1, o2) -> o1.line() - o2.line());
                } catch (Exception e) {
                    LogcatManager.event().exception(() -> e);
                }
            }
        } catch (Exception ex) {
            LogcatManager.event().exception(() -> ex);
        }
        return basket;
    }

}
