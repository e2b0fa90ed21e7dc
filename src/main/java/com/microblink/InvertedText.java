/*
 * Immutable holder for the date, time, total, products and coupons read from a receipt, as built
 * by InvertedTextLinuxTransformer. Any field may be null, and the getters return the stored values
 * and lists as they were passed in.
 */
package com.microblink;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.microblink.core.FloatType;
import com.microblink.core.StringType;
import com.microblink.internal.OcrDiscount;
import com.microblink.internal.OcrProduct;

import java.util.List;

final class InvertedText {

    @Nullable
    private final StringType date;
    @Nullable
    private final StringType time;
    @Nullable
    private final FloatType total;
    @Nullable
    private final List<OcrProduct> products;
    @Nullable
    private final List<OcrDiscount> coupons;

    public InvertedText(@Nullable StringType date, @Nullable StringType time, @Nullable FloatType total, @Nullable List<OcrProduct> products, @Nullable List<OcrDiscount> coupons) {
        this.date = date;
        this.time = time;
        this.total = total;
        this.products = products;
        this.coupons = coupons;
    }

    @Nullable
    public List<OcrDiscount> coupons() {
        return coupons;
    }

    @Nullable
    public StringType date() {
        return date;
    }

    /**
     * Returns an untyped Pair with date first and time second; either element may be null.
     */
    public Pair dateTime() {
        return new Pair(date, time);
    }

    @Nullable
    public List<OcrProduct> products() {
        return products;
    }

    @Nullable
    public StringType time() {
        return time;
    }

    @Override
    public String toString() {
        return "InvertedText{" +
                "date=" + date +
                ", time=" + time +
                ", total=" + total +
                ", products=" + products +
                ", coupons=" + coupons +
                '}';
    }

    @Nullable
    public FloatType total() {
        return total;
    }
}
