/*
 * Builds an OcrProduct from a server-read Product, using TypeValueUtils to split each typed field
 * into a value and a confidence. Info lines go through LinuxInfoLinesMapper. Sub-products are
 * mapped by calling transform recursively, so a nested tree of products becomes a matching tree of
 * OcrProducts.
 */
package com.microblink.internal.services.linux;

import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrProduct;

import java.util.ArrayList;

/**
 * A product as the OCR server read it, as the recognizer's own reading: the receipt's product
 * number (rpn) is the sku and its short description (rsd) the description.
 */
public final class LinuxProductMapper implements Mapper<OcrProduct, Product> {

    @Override
    public OcrProduct transform(Product src) {
        OcrProduct product = new OcrProduct();
        product.line = src.line();
        product.sku = TypeValueUtils.value(src.rpn());
        product.skuConfidence = TypeValueUtils.confidence(src.rpn());
        // The prefixes and postfixes of rpn and rsd are plain values, copied without a confidence.
        product.skuPrefix = src.rpnPrefix();
        product.skuPostfix = src.rpnPostfix();
        product.description = TypeValueUtils.value(src.rsd());
        product.descriptionConfidence = TypeValueUtils.confidence(src.rsd());
        product.descriptionPrefix = src.rsdPrefix();
        product.descriptionPostfix = src.rsdPostfix();
        product.price = TypeValueUtils.value(src.price());
        product.priceConfidence = TypeValueUtils.confidence(src.price());
        // Total and full price are optional. When the server sent none, these OcrProduct fields
        // keep their defaults.
        if (src.totalPrice() != null) {
            product.totalPrice = TypeValueUtils.value(src.totalPrice());
            product.totalPriceConfidence = TypeValueUtils.confidence(src.totalPrice());
        }
        if (src.fullPrice() != null) {
            product.fullPrice = TypeValueUtils.value(src.fullPrice());
            product.fullPriceConfidence = TypeValueUtils.confidence(src.fullPrice());
        }
        product.quantity = TypeValueUtils.value(src.quantity());
        product.quantityConfidence = TypeValueUtils.confidence(src.quantity());
        product.uom = TypeValueUtils.value(src.uom());
        product.uomConfidence = TypeValueUtils.confidence(src.uom());
        product.uomPrice = TypeValueUtils.value(src.uomPrice());
        product.uomPriceConfidence = TypeValueUtils.confidence(src.uomPrice());
        product.pricePostFix = src.pricePostFix();
        product.fuelType = src.fuelType();
        product.ignored = src.ignored();
        product.notEligible = src.notEligible();
        // A null infoLines leaves the field unset; a new mapper instance is made on each call.
        if (src.infoLines() != null) {
            product.infoLines = new LinuxInfoLinesMapper().transform(src.infoLines());
        }
        // Null entries are skipped, so the mapped list can be shorter than the server's. An empty
        // source list still gives an empty, non-null list.
        if (src.subProducts() != null) {
            product.subProducts = new ArrayList<>();
            for (Product subProduct : src.subProducts()) {
                if (subProduct != null) {
                    product.subProducts.add(transform(subProduct));
                }
            }
        }
        return product;
    }
}
