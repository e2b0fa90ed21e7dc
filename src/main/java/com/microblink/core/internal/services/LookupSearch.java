/*
 * Immutable search input for one line item, assembled through the nested Builder. Callers chain
 * setters, build() passes the builder to the constructor, and the constructor reads each value
 * back through the builder's static getters. Nothing is validated or defaulted: unset strings,
 * prices and the list stay null, unset numbers stay 0 and hasWeight stays false.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import java.util.List;

public final class LookupSearch {

    @Nullable
    public final String description;
    @Nullable
    public final String productNumber;
    public final int line;
    /**
     * Boxed Float so an unknown price (null) stays distinct from a price of 0; fullPrice works the
     * same way.
     */
    @Nullable
    public final Float unitPrice;
    @Nullable
    public final Float fullPrice;
    /**
     * Holds the builder's list object itself, so later changes made through that list also show
     * here.
     */
    public final List<String> subProductsRsd;
    /**
     * Null unless the builder's rsdPrefix setter was called; rsdPostfix works the same way.
     */
    public final String rsdPrefix;
    public final String rsdPostfix;
    /**
     * Plain floats: an unset confidence reads as 0, indistinguishable from a real score of 0.
     */
    public final float rsdConfidence;
    public final float rpnConfidence;
    /**
     * Defaults to false when the builder never set it.
     */
    public final boolean hasWeight;

    /**
     * Reads builder state only at this moment. Setter calls on the builder after build() do not
     * reach this instance, apart from changes inside the shared list.
     */
    public LookupSearch(Builder builder) {
        this.description = Builder.getDescription(builder);
        this.productNumber = Builder.getProductNumber(builder);
        this.line = Builder.getLine(builder);
        this.unitPrice = Builder.getUnitPrice(builder);
        this.fullPrice = Builder.getFullPrice(builder);
        this.subProductsRsd = Builder.getSubProductsRsd(builder);
        this.rsdPrefix = Builder.getRsdPrefix(builder);
        this.rsdPostfix = Builder.getRsdPostfix(builder);
        this.rsdConfidence = Builder.getRsdConfidence(builder);
        this.rpnConfidence = Builder.getRpnConfidence(builder);
        this.hasWeight = Builder.getHasWeight(builder);
    }

    /**
     * Returns a fresh builder with every field at its Java default, so each search starts from
     * empty state.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Nullable
    public String description() {
        return description;
    }

    @Nullable
    public Float fullPrice() {
        return fullPrice;
    }

    public boolean hasWeight() {
        return hasWeight;
    }

    public int line() {
        return line;
    }

    @Nullable
    public String productNumber() {
        return productNumber;
    }

    public float rpnConfidence() {
        return rpnConfidence;
    }

    public float rsdConfidence() {
        return rsdConfidence;
    }

    public String rsdPostfix() {
        return rsdPostfix;
    }

    public String rsdPrefix() {
        return rsdPrefix;
    }

    public List<String> subProductsRsd() {
        return subProductsRsd;
    }

    @Nullable
    public Float unitPrice() {
        return unitPrice;
    }

    @Override
    public String toString() {
        return "LookupSearch{" +
                "description='" + description + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", line=" + line +
                ", unitPrice=" + unitPrice +
                ", fullPrice=" + fullPrice +
                ", subProductsRsd=" + subProductsRsd +
                ", rsdPrefix='" + rsdPrefix + '\'' +
                ", rsdPostfix='" + rsdPostfix + '\'' +
                ", rsdConfidence=" + rsdConfidence +
                ", rpnConfidence=" + rpnConfidence +
                ", hasWeight=" + hasWeight +
                '}';
    }

    /**
     * Mutable builder with public fields; each setter stores its value and returns this so calls
     * chain. One builder can produce several instances, each a snapshot of the values at its
     * build() call.
     */
    public static class Builder {
        @Nullable
        public String description;
        @Nullable
        public String productNumber;
        public int line;
        @Nullable
        public Float unitPrice;
        @Nullable
        public Float fullPrice;
        public List<String> subProductsRsd;
        public String rsdPrefix;
        public String rsdPostfix;
        public float rsdConfidence;
        public float rpnConfidence;
        public boolean hasWeight;

        /**
         * Static accessors through which the LookupSearch constructor reads builder state; they
         * add no logic over the public fields.
         */
        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static String getProductNumber(Builder builder) {
            return builder.productNumber;
        }

        public static boolean getHasWeight(Builder builder) {
            return builder.hasWeight;
        }

        public static int getLine(Builder builder) {
            return builder.line;
        }

        public static Float getUnitPrice(Builder builder) {
            return builder.unitPrice;
        }

        public static Float getFullPrice(Builder builder) {
            return builder.fullPrice;
        }

        public static List getSubProductsRsd(Builder builder) {
            return builder.subProductsRsd;
        }

        public static String getRsdPrefix(Builder builder) {
            return builder.rsdPrefix;
        }

        public static String getRsdPostfix(Builder builder) {
            return builder.rsdPostfix;
        }

        public static float getRsdConfidence(Builder builder) {
            return builder.rsdConfidence;
        }

        public static float getRpnConfidence(Builder builder) {
            return builder.rpnConfidence;
        }

        /**
         * Each call creates a new LookupSearch; two calls without changes in between give two
         * separate objects with the same values.
         */
        public LookupSearch build() {
            return new LookupSearch(this);
        }

        public Builder description(@Nullable String description) {
            this.description = description;
            return this;
        }

        public Builder fullPrice(@Nullable Float fullPrice) {
            this.fullPrice = fullPrice;
            return this;
        }

        public Builder hasWeight(boolean hasWeight) {
            this.hasWeight = hasWeight;
            return this;
        }

        /**
         * Any int is accepted, including negatives; nothing checks the range.
         */
        public Builder line(int line) {
            this.line = line;
            return this;
        }

        public Builder productNumber(@Nullable String productNumber) {
            this.productNumber = productNumber;
            return this;
        }

        public Builder rpnConfidence(float rpnConfidence) {
            this.rpnConfidence = rpnConfidence;
            return this;
        }

        public Builder rsdConfidence(float rsdConfidence) {
            this.rsdConfidence = rsdConfidence;
            return this;
        }

        public Builder rsdPostfix(String rsdPostfix) {
            this.rsdPostfix = rsdPostfix;
            return this;
        }

        public Builder rsdPrefix(String rsdPrefix) {
            this.rsdPrefix = rsdPrefix;
            return this;
        }

        /**
         * Stores the given list reference, not a copy, which every LookupSearch built afterwards
         * shares.
         */
        public Builder subProductsRsd(List<String> subProductsRsd) {
            this.subProductsRsd = subProductsRsd;
            return this;
        }

        public Builder unitPrice(@Nullable Float unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }
    }

}
