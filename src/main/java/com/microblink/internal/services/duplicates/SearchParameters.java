/*
 * Carries the values a duplicate-receipt search is made from: receipt identifiers, merchant and
 * store details, date and time, total, products and detection maps. Values are set on the nested
 * Builder and copied into final fields when build() calls the constructor. After that the instance
 * exposes them only through accessor methods, with no setters. The copy is by reference, so the
 * products list, the two maps and the Date are the same objects the builder was given.
 */
package com.microblink.internal.services.duplicates;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class SearchParameters {
    @Nullable
    private final String blinkReceiptId;

    /**
     * Primitive, so it is 0 when the builder's merchantConfidence(...) was never called.
     */
    private final float merchantConfidence;

    @Nullable
    private final StringType longTransactionId;

    @Nullable
    private final StringType last4CreditCard;

    /**
     * Primitive, so it is false unless the builder set it.
     */
    private final boolean screenFound;

    @Nullable
    private final StringType registerId;

    @Nullable
    private final StringType date;

    @Nullable
    private final StringType transactionId;

    @Nullable
    private final StringType cashierId;

    @Nullable
    private final StringType time;

    @Nullable
    private final StringType merchantName;

    @Nullable
    private final StringType phoneNumber;

    @Nullable
    private final StringType zipCode;

    /**
     * The same Date object the builder was given, not a copy, so changes made to it later through
     * another reference show here.
     */
    @Nullable
    private final Date receiptDateTime;

    /**
     * The builder's list reference. Items added to or removed from that list after build() are
     * visible through products().
     */
    @Nullable
    private final List<Product> products;

    /**
     * A string-to-string map kept by reference, like merchantDetectionResults below. It is null
     * when the builder never received one.
     */
    @Nullable
    private final Map<String, String> fraudData;

    @Nullable
    private final Map<String, String> merchantDetectionResults;

    @Nullable
    private final String barcode;

    private final FloatType total;

    /**
     * Returns a fresh builder whose fields hold Java defaults: null references, 0 confidence and
     * false screenFound.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Public, so a Builder can also be passed in directly without build(). Each field is read once
     * here, so setter calls made on the builder afterwards do not change this instance.
     */
    public SearchParameters(Builder builder) {
        blinkReceiptId = builder.blinkReceiptId;
        barcode = builder.barcode;
        phoneNumber = builder.phoneNumber;
        zipCode = builder.zipCode;
        total = builder.total;
        last4CreditCard = builder.last4CreditCard;
        time = builder.time;
        transactionId = builder.transactionId;
        cashierId = builder.cashierId;
        merchantName = builder.merchantName;
        registerId = builder.registerId;
        date = builder.date;
        receiptDateTime = builder.receiptDateTime;
        products = builder.products;
        fraudData = builder.fraudData;
        merchantConfidence = builder.merchantConfidence;
        screenFound = builder.screenFound;
        merchantDetectionResults = builder.merchantDetectionResults;
        longTransactionId = builder.longTransactionId;
    }

    @Nullable
    public String barcode() {
        return barcode;
    }

    @Nullable
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @Nullable
    public StringType cashierId() {
        return cashierId;
    }

    @Nullable
    public StringType date() {
        return date;
    }

    @Nullable
    public Map<String, String> fraudData() {
        return fraudData;
    }

    @Nullable
    public StringType last4CreditCard() {
        return last4CreditCard;
    }

    @Nullable
    public StringType longTransactionId() {
        return longTransactionId;
    }

    public float merchantConfidence() {
        return merchantConfidence;
    }

    @Nullable
    public Map<String, String> merchantDetectionResults() {
        return merchantDetectionResults;
    }

    @Nullable
    public StringType merchantName() {
        return merchantName;
    }

    @Nullable
    public StringType phoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public List<Product> products() {
        return products;
    }

    @Nullable
    public Date receiptDateTime() {
        return receiptDateTime;
    }

    @Nullable
    public StringType registerId() {
        return registerId;
    }

    public boolean screenFound() {
        return screenFound;
    }

    @Nullable
    public StringType time() {
        return time;
    }

    @Nullable
    public FloatType total() {
        return total;
    }

    @Nullable
    public StringType transactionId() {
        return transactionId;
    }

    @Nullable
    public StringType zipCode() {
        return zipCode;
    }

    /**
     * Builds the text from every field. The two plain String fields are wrapped in single quotes.
     * The other values rely on their own toString, and null ones print as "null".
     */
    @Override
    public String toString() {
        return "SearchParameters{" +
                "longTransactionId=" + longTransactionId +
                ", barcode='" + barcode + '\'' +
                ", phoneNumber=" + phoneNumber +
                ", zipCode=" + zipCode +
                ", total=" + total +
                ", last4CreditCard=" + last4CreditCard +
                ", time=" + time +
                ", transactionId=" + transactionId +
                ", cashierId=" + cashierId +
                ", merchantName=" + merchantName +
                ", registerId=" + registerId +
                ", date=" + date +
                ", receiptDateTime=" + receiptDateTime +
                ", products=" + products +
                ", fraudData=" + fraudData +
                ", merchantConfidence=" + merchantConfidence +
                ", screenFound=" + screenFound +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", merchantDetectionResults=" + merchantDetectionResults +
                '}';
    }

    /**
     * Mutable collector for SearchParameters. Each setter stores its argument as given and returns
     * this, so calls can be chained in any order. build() may be called more than once, and each
     * call produces a new SearchParameters holding the builder's current values.
     */
    public static final class Builder {
        @Nullable
        private String blinkReceiptId;

        private float merchantConfidence;

        @Nullable
        private StringType longTransactionId;

        @Nullable
        private StringType last4CreditCard;

        private boolean screenFound;

        @Nullable
        private StringType registerId;

        @Nullable
        private StringType date;

        @Nullable
        private StringType transactionId;

        @Nullable
        private StringType cashierId;

        @Nullable
        private StringType time;

        @Nullable
        private StringType merchantName;

        @Nullable
        private StringType phoneNumber;

        @Nullable
        private StringType zipCode;

        @Nullable
        private Date receiptDateTime;

        /**
         * Starts as null, like the other reference fields, until products(...) is called.
         */
        private List<Product> products;

        @Nullable
        private Map<String, String> fraudData;

        @Nullable
        private Map<String, String> merchantDetectionResults;

        @Nullable
        private String barcode;

        private FloatType total;

        public Builder blinkReceiptId(@Nullable String blinkReceiptId) {
            this.blinkReceiptId = blinkReceiptId;
            return this;
        }

        public Builder merchantConfidence(float merchantConfidence) {
            this.merchantConfidence = merchantConfidence;
            return this;
        }

        public Builder longTransactionId(@Nullable StringType longTransactionId) {
            this.longTransactionId = longTransactionId;
            return this;
        }

        public Builder last4CreditCard(@Nullable StringType last4CreditCard) {
            this.last4CreditCard = last4CreditCard;
            return this;
        }

        public Builder screenFound(boolean screenFound) {
            this.screenFound = screenFound;
            return this;
        }

        public Builder registerId(@Nullable StringType registerId) {
            this.registerId = registerId;
            return this;
        }

        public Builder date(@Nullable StringType date) {
            this.date = date;
            return this;
        }

        public Builder transactionId(@Nullable StringType transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder cashierId(@Nullable StringType cashierId) {
            this.cashierId = cashierId;
            return this;
        }

        public Builder time(@Nullable StringType time) {
            this.time = time;
            return this;
        }

        public Builder merchantName(@Nullable StringType merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder phoneNumber(@Nullable StringType phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder zipCode(@Nullable StringType zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public Builder receiptDateTime(@Nullable Date receiptDateTime) {
            this.receiptDateTime = receiptDateTime;
            return this;
        }

        /**
         * Stores the caller's list without copying it. The built SearchParameters will share that
         * same list.
         */
        public Builder products(@Nullable List<Product> products) {
            this.products = products;
            return this;
        }

        public Builder fraudData(@Nullable Map<String, String> fraudData) {
            this.fraudData = fraudData;
            return this;
        }

        public Builder merchantDetectionResults(@Nullable Map<String, String> merchantDetectionResults) {
            this.merchantDetectionResults = merchantDetectionResults;
            return this;
        }

        public Builder barcode(@Nullable String barcode) {
            this.barcode = barcode;
            return this;
        }

        public Builder total(@Nullable FloatType total) {
            this.total = total;
            return this;
        }

        /**
         * Takes a snapshot of the current field values. Setter calls made after this point only
         * affect later builds.
         */
        public SearchParameters build() {
            return new SearchParameters(this);
        }

        /**
         * Lists the same fields as SearchParameters.toString, but with blinkReceiptId placed last.
         * It is useful for logging a partly filled builder.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "longTransactionId=" + longTransactionId +
                    ", barcode='" + barcode + '\'' +
                    ", phoneNumber=" + phoneNumber +
                    ", zipCode=" + zipCode +
                    ", total=" + total +
                    ", last4CreditCard=" + last4CreditCard +
                    ", time=" + time +
                    ", transactionId=" + transactionId +
                    ", cashierId=" + cashierId +
                    ", merchantName=" + merchantName +
                    ", registerId=" + registerId +
                    ", date=" + date +
                    ", receiptDateTime=" + receiptDateTime +
                    ", products=" + products +
                    ", fraudData=" + fraudData +
                    ", merchantConfidence=" + merchantConfidence +
                    ", screenFound=" + screenFound +
                    ", merchantDetectionResults=" + merchantDetectionResults +
                    ", blinkReceiptId='" + blinkReceiptId + '\'' +
                    '}';
        }
    }
}
