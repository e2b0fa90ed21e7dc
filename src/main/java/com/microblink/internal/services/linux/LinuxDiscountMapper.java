/*
 * Copies one server-read Discount into a new OcrDiscount. The line is copied as it is, and
 * TypeValueUtils splits description, sku and price into a value and a confidence each.
 */
package com.microblink.internal.services.linux;

import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrDiscount;

/**
 * A discount as the OCR server read it, as the recognizer's own reading.
 */
public final class LinuxDiscountMapper implements Mapper<OcrDiscount, Discount> {

    @Override
    public OcrDiscount transform(Discount src) {
        OcrDiscount discount = new OcrDiscount();
        discount.line = src.line();
        discount.description = TypeValueUtils.value(src.description());
        discount.descriptionConfidence = TypeValueUtils.confidence(src.description());
        discount.sku = TypeValueUtils.value(src.sku());
        discount.skuConfidence = TypeValueUtils.confidence(src.sku());
        discount.price = TypeValueUtils.value(src.price());
        discount.priceConfidence = TypeValueUtils.confidence(src.price());
        // Only the value of the type is kept; no confidence is stored for it.
        discount.discountType = TypeValueUtils.value(src.type());
        return discount;
    }
}
