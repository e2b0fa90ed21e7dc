/*
 * Mutable holder for one discount: description, price, type and SKU with their confidences, the
 * line it sits on, a related product line number, and optional prefix and postfix texts with their
 * confidences.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

public final class OcrDiscount {

    public String description;
    public float descriptionConfidence;
    public int line;
    public float price;
    public String discountType;
    public String sku;
    public float skuConfidence;
    public float priceConfidence;
    public int relatedProductLineNumber;

    @Nullable
    public String descriptionPrefix;
    @Nullable
    public String descriptionPostfix;
    @Nullable
    public String skuPrefix;
    @Nullable
    public String skuPostfix;
    public float descriptionPrefixConfidence;
    public float descriptionPostfixConfidence;
    public float skuPrefixConfidence;
    public float skuPostfixConfidence;

    /**
     * Leaves out the prefix and postfix texts and their confidences, so two discounts that differ
     * only there print the same.
     */
    @Override
    public String toString() {
        return "OcrDiscount{" +
                "description='" + description + '\'' +
                ", descriptionConfidence=" + descriptionConfidence +
                ", line=" + line +
                ", price=" + price +
                ", discountType='" + discountType + '\'' +
                ", sku='" + sku + '\'' +
                ", skuConfidence=" + skuConfidence +
                ", priceConfidence=" + priceConfidence +
                ", relatedProductLineNumber=" + relatedProductLineNumber +
                '}';
    }
}
