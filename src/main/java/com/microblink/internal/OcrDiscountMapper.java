/*
 * Copies an OcrDiscount array into a new mutable ArrayList in the same order, sharing the element
 * objects; an empty array gives an empty list rather than null, and a null array throws.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.internal.Mapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OcrDiscountMapper implements Mapper<List<OcrDiscount>, OcrDiscount[]> {

    @Nullable
    @Override
    public List<OcrDiscount> transform(OcrDiscount[] ocrDiscounts) {
        List<OcrDiscount> discounts = new ArrayList<>();

        if (ocrDiscounts.length > 0) {
            discounts.addAll(Arrays.asList(ocrDiscounts));
        }

        return discounts;
    }
}
