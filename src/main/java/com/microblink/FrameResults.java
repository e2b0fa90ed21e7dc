/*
 * Holds one set of receipt values (dates, amounts, store, payment and product data) as a single
 * result object, assembled through the nested Builder. A caller gets a Builder from newBuilder(),
 * calls any of its chained setters, then calls build(), whose constructor copies each builder
 * field into a final field of the result. After that the result only offers getters and a
 * toString. A setter left uncalled leaves its field null for object types and false for booleans,
 * and the getters hand back those values unchanged. Lists, the Date and the Bundle are stored by
 * reference, so the built object and the builder share them.
 */
package com.microblink;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.microblink.core.Coupon;
import com.microblink.core.FloatType;
import com.microblink.core.PaymentMethod;
import com.microblink.core.Product;
import com.microblink.core.StringType;

import java.util.Date;
import java.util.List;

/**
 * Adds no behaviour beyond storing and returning values; final fields fix each reference at
 * construction, but the objects behind them (lists, Date, Bundle) can still change if whoever
 * passed them in keeps mutating them.
 */
public final class FrameResults implements RecognizerResult {

    @Nullable
    private final StringType paymentTerminalId;
    @Nullable
    private final StringType paymentTransactionId;
    @Nullable
    private final StringType combinedRawText;
    private final StringType receiptDate;
    private final StringType receiptTime;
    private final String merchantSource;
    /**
     * products, coupons and paymentMethods hold whatever list the builder received, which is null
     * when never set; an empty list stays empty, and nothing here turns one case into the other,
     * so readers must handle both.
     */
    private final List<Product> products;
    private final List<Coupon> coupons;
    /**
     * tip, total, subtotal and taxes are stored exactly as supplied; this class does no arithmetic
     * on them and never checks one against another.
     */
    private final FloatType tip;
    private final FloatType total;
    private final FloatType subtotal;
    private final FloatType taxes;
    private final StringType storeNumber;
    private final StringType merchantName;
    private final StringType storeAddress;
    private final StringType storeCity;
    private final String blinkReceiptId;
    private final StringType storeState;
    private final StringType storeZip;
    private final StringType storePhone;
    private final StringType cashierId;
    private final StringType transactionId;
    private final StringType registerId;
    private final List<PaymentMethod> paymentMethods;
    private final StringType taxId;
    private final StringType mallName;
    private final StringType last4Digits;
    /**
     * foundTopEdge, foundBottomEdge, subtotalMatches and the shopper flag are primitives, so a
     * builder value that was never set becomes false, and false cannot be told apart from an
     * explicit false.
     */
    private final boolean foundTopEdge;
    private final boolean foundBottomEdge;
    private final StringType longTransactionId;
    private final boolean subtotalMatches;
    private final StringType storeCountry;
    /**
     * Set independently of receiptDate and receiptTime; nothing in this class derives one from the
     * others or keeps them consistent.
     */
    private final Date receiptDateTime;
    private final StringType merchantMatchGuess;
    /**
     * Passed through untouched from the builder; its keys are whatever the producer put there.
     */
    @Nullable
    private final Bundle extendedFields;
    @Nullable
    private final String purchaseType;
    @Nullable
    private final StringType channel;
    private final boolean instacartShopper;

    /**
     * Copies every builder field one to one, with no validation, defaulting or copying of
     * collections. Reassigning a builder field later does not affect this instance, but mutating a
     * list, Date or Bundle that both share does. Passing null throws NullPointerException at the
     * first field read.
     */
    public FrameResults(Builder builder) {
        paymentTerminalId = builder.paymentTerminalId;
        paymentTransactionId = builder.paymentTransactionId;
        combinedRawText = builder.combinedRawText;
        receiptDate = builder.receiptDate;
        receiptTime = builder.receiptTime;
        merchantSource = builder.merchantSource;
        products = builder.products;
        coupons = builder.coupons;
        tip = builder.tip;
        total = builder.total;
        subtotal = builder.subtotal;
        taxes = builder.taxes;
        storeNumber = builder.storeNumber;
        merchantName = builder.merchantName;
        storeAddress = builder.storeAddress;
        storeCity = builder.storeCity;
        blinkReceiptId = builder.blinkReceiptId;
        storeState = builder.storeState;
        storeZip = builder.storeZip;
        storePhone = builder.storePhone;
        cashierId = builder.cashierId;
        transactionId = builder.transactionId;
        registerId = builder.registerId;
        paymentMethods = builder.paymentMethods;
        taxId = builder.taxId;
        mallName = builder.mallName;
        last4Digits = builder.last4Digits;
        foundTopEdge = builder.foundTopEdge;
        foundBottomEdge = builder.foundBottomEdge;
        longTransactionId = builder.longTransactionId;
        subtotalMatches = builder.subtotalMatches;
        storeCountry = builder.storeCountry;
        receiptDateTime = builder.receiptDateTime;
        merchantMatchGuess = builder.merchantMatchGuess;
        instacartShopper = builder.instacartShopper;
        extendedFields = builder.extendedFields;
        purchaseType = builder.purchaseType;
        channel = builder.channel;
    }

    /**
     * Returns a fresh Builder with every field at its default (null or false); the same as calling
     * the Builder's implicit public constructor.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    public @Nullable
    StringType cashierId() {
        return cashierId;
    }

    @Nullable
    public StringType channel() {
        return channel;
    }

    public @Nullable
    StringType combinedRawText() {
        return combinedRawText;
    }

    /**
     * Returns the builder's list itself, not a copy, so changes made through this reference are
     * seen by every holder of the same list.
     */
    public @Nullable
    List<Coupon> coupons() {
        return coupons;
    }

    @Nullable
    public Bundle extendedFields() {
        return extendedFields;
    }

    public boolean foundBottomEdge() {
        return foundBottomEdge;
    }

    public boolean foundTopEdge() {
        return foundTopEdge;
    }

    public boolean isInstacartShopper() {
        return instacartShopper;
    }

    /**
     * Named last4cc() but returns the value set through the builder's last4Digits(...) method;
     * search for both names when tracing it.
     */
    public @Nullable
    StringType last4cc() {
        return last4Digits;
    }

    public @Nullable
    StringType longTransactionId() {
        return longTransactionId;
    }

    public @Nullable
    StringType mallName() {
        return mallName;
    }

    @Nullable
    public StringType merchantMatchGuess() {
        return merchantMatchGuess;
    }

    @Nullable
    public StringType merchantName() {
        return merchantName;
    }

    /**
     * A plain String, unlike most text fields here, which are StringType; null if never set.
     */
    public @Nullable
    String merchantSource() {
        return merchantSource;
    }

    public @Nullable
    List<PaymentMethod> paymentMethods() {
        return paymentMethods;
    }

    @Nullable
    public StringType paymentTerminalId() {
        return paymentTerminalId;
    }

    @Nullable
    public StringType paymentTransactionId() {
        return paymentTransactionId;
    }

    public @Nullable
    List<Product> products() {
        return products;
    }

    /**
     * @return The purchase type identified for this receipt, if available.
     */
    public @Nullable
    String purchaseType() {
        return purchaseType;
    }

    public @Nullable
    StringType receiptDate() {
        return receiptDate;
    }

    /**
     * Returns the held java.util.Date, not a copy; Date is mutable, so a caller that changes it
     * also changes what later calls return.
     */
    public @Nullable
    Date receiptDateTime() {
        return receiptDateTime;
    }

    public @Nullable
    StringType receiptTime() {
        return receiptTime;
    }

    public @Nullable
    StringType registerId() {
        return registerId;
    }

    public @Nullable
    StringType storeAddress() {
        return storeAddress;
    }

    public @Nullable
    StringType storeCity() {
        return storeCity;
    }

    public @Nullable
    StringType storeCountry() {
        return storeCountry;
    }

    public @Nullable
    StringType storeNumber() {
        return storeNumber;
    }

    public @Nullable
    StringType storePhone() {
        return storePhone;
    }

    public @Nullable
    StringType storeState() {
        return storeState;
    }

    public @Nullable
    StringType storeZip() {
        return storeZip;
    }

    /**
     * Filled by the builder's subTotal(...) method (capital T), not by a method named subtotal.
     */
    public @Nullable
    FloatType subtotal() {
        return subtotal;
    }

    /**
     * Returned exactly as the builder supplied it; this class never compares subtotal against
     * products or total, so the flag can disagree with the values held here.
     */
    public boolean subtotalMatches() {
        return subtotalMatches;
    }

    public @Nullable
    StringType taxId() {
        return taxId;
    }

    @Nullable
    public FloatType taxes() {
        return taxes;
    }

    @Nullable
    public FloatType tip() {
        return tip;
    }

    /**
     * Prints most fields for debugging; paymentTerminalId, paymentTransactionId, combinedRawText
     * and the shopper flag are left out, so those values never show in this output. The String
     * fields are wrapped in single quotes, so a null one prints as 'null', while a null StringType
     * prints as null without quotes through the usual string concatenation rule.
     */
    @Override
    public String toString() {
        return "FrameResults{" +
                "receiptDate=" + receiptDate +
                ", receiptTime=" + receiptTime +
                ", products=" + products +
                ", coupons=" + coupons +
                ", total=" + total +
                ", tip=" + tip +
                ", subtotal=" + subtotal +
                ", taxes=" + taxes +
                ", storeNumber=" + storeNumber +
                ", merchantName=" + merchantName +
                ", storeAddress=" + storeAddress +
                ", storeCity=" + storeCity +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", storeState=" + storeState +
                ", storeZip=" + storeZip +
                ", storeCountry=" + storeCountry +
                ", storePhone=" + storePhone +
                ", cashierId=" + cashierId +
                ", transactionId=" + transactionId +
                ", registerId=" + registerId +
                ", paymentMethods=" + paymentMethods +
                ", taxId=" + taxId +
                ", mallName=" + mallName +
                ", last4Digits=" + last4Digits +
                ", merchantSource='" + merchantSource + '\'' +
                ", foundTopEdge=" + foundTopEdge +
                ", foundBottomEdge=" + foundBottomEdge +
                ", longTransactionId=" + longTransactionId +
                ", subtotalMatches=" + subtotalMatches +
                ", receiptDateTime=" + receiptDateTime +
                ", merchantMatchGuess=" + merchantMatchGuess +
                ", extendedFields=" + extendedFields +
                ", purchaseType='" + purchaseType + '\'' +
                ", channel=" + channel +
                '}';
    }

    public @Nullable
    FloatType total() {
        return total;
    }

    @Nullable
    public StringType transactionId() {
        return transactionId;
    }

    /**
     * Mutable, chainable collector for FrameResults: each setter assigns one field and returns
     * this, so calls can come in any order and repeat, with the last call for a field winning.
     * build() can be called many times and gives separate results that still share any lists, Date
     * or Bundle passed in.
     */
    public static final class Builder {
        /**
         * Fields mirror FrameResults one for one and start at Java defaults, which is what an
         * unset value becomes in the built result.
         */
        private List<Product> products;
        private List<Coupon> coupons;
        private FloatType tip;
        private FloatType total;
        private FloatType subtotal;
        private FloatType taxes;
        private StringType storeNumber;
        private StringType merchantName;
        private StringType storeAddress;
        private StringType storeCity;
        private String blinkReceiptId;
        private StringType storeState;
        private StringType storeZip;
        private StringType storePhone;
        private StringType cashierId;
        private StringType transactionId;
        @Nullable
        private StringType paymentTerminalId;
        @Nullable
        private StringType paymentTransactionId;
        @Nullable
        private StringType combinedRawText;
        private StringType registerId;
        private List<PaymentMethod> paymentMethods;
        private StringType taxId;
        private StringType mallName;
        private StringType last4Digits;
        private String merchantSource;
        private StringType receiptDate;
        private StringType receiptTime;
        private StringType storeCountry;
        private boolean foundBottomEdge;
        private boolean foundTopEdge;
        private StringType longTransactionId;
        private boolean subtotalMatches;
        private StringType merchantMatchGuess;
        private Date receiptDateTime;
        @Nullable
        private Bundle extendedFields;
        @Nullable
        private String purchaseType;
        @Nullable
        private StringType channel;
        private boolean instacartShopper;

        /**
         * Stored as given; an empty string is kept as it is, not turned into null.
         */
        public Builder blinkReceiptId(@Nullable String blinkReceiptId) {
            this.blinkReceiptId = blinkReceiptId;
            return this;
        }

        /**
         * Hands this builder to the FrameResults constructor, which reads the fields as they stand
         * at this moment; setters called afterwards only affect results built later.
         */
        public FrameResults build() {
            return new FrameResults(this);
        }

        public Builder cashierId(@Nullable StringType cashierId) {
            this.cashierId = cashierId;
            return this;
        }

        public Builder channel(@Nullable StringType channel) {
            this.channel = channel;
            return this;
        }

        public Builder combinedRawText(@Nullable StringType combinedRawText) {
            this.combinedRawText = combinedRawText;
            return this;
        }

        /**
         * Stores the list reference itself; items added after build() also appear in the built
         * result's coupons().
         */
        public Builder coupons(@Nullable List<Coupon> coupons) {
            this.coupons = coupons;
            return this;
        }

        /**
         * Kept by reference, so its contents can still change after build() if the caller keeps
         * writing to it.
         */
        public Builder extendedFields(@Nullable Bundle extendedFields) {
            this.extendedFields = extendedFields;
            return this;
        }

        public Builder foundBottomEdge(boolean foundBottomEdge) {
            this.foundBottomEdge = foundBottomEdge;
            return this;
        }

        public Builder foundTopEdge(boolean foundTopEdge) {
            this.foundTopEdge = foundTopEdge;
            return this;
        }

        public Builder instacartShopper(boolean instacartShopper) {
            this.instacartShopper = instacartShopper;
            return this;
        }

        public Builder last4Digits(@Nullable StringType last4Digits) {
            this.last4Digits = last4Digits;
            return this;
        }

        public Builder longTransactionId(@Nullable StringType longTransactionId) {
            this.longTransactionId = longTransactionId;
            return this;
        }

        public Builder mallName(@Nullable StringType mallName) {
            this.mallName = mallName;
            return this;
        }

        public Builder merchantMatchGuess(@Nullable StringType merchantMatchGuess) {
            this.merchantMatchGuess = merchantMatchGuess;
            return this;
        }

        public Builder merchantName(@Nullable StringType merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder merchantSource(@Nullable String merchantSource) {
            this.merchantSource = merchantSource;
            return this;
        }

        public Builder paymentMethods(@Nullable List<PaymentMethod> paymentMethods) {
            this.paymentMethods = paymentMethods;
            return this;
        }

        public Builder paymentTerminalId(@Nullable StringType paymentTerminalId) {
            this.paymentTerminalId = paymentTerminalId;
            return this;
        }

        public Builder paymentTransactionId(@Nullable StringType paymentTransactionId) {
            this.paymentTransactionId = paymentTransactionId;
            return this;
        }

        /**
         * Same rule as coupons: the list is shared, not copied, and null stays null.
         */
        public Builder products(@Nullable List<Product> products) {
            this.products = products;
            return this;
        }

        public Builder purchaseType(@Nullable String purchaseType) {
            this.purchaseType = purchaseType;
            return this;
        }

        public Builder receiptDate(@Nullable StringType receiptDate) {
            this.receiptDate = receiptDate;
            return this;
        }

        /**
         * Independent of receiptDate(...) and receiptTime(...); setting only this one leaves those
         * two null.
         */
        public Builder receiptDateTime(@Nullable Date receiptDateTime) {
            this.receiptDateTime = receiptDateTime;
            return this;
        }

        public Builder receiptTime(@Nullable StringType receiptTime) {
            this.receiptTime = receiptTime;
            return this;
        }

        public Builder registerId(@Nullable StringType registerId) {
            this.registerId = registerId;
            return this;
        }

        public Builder storeAddress(@Nullable StringType storeAddress) {
            this.storeAddress = storeAddress;
            return this;
        }

        public Builder storeCity(@Nullable StringType storeCity) {
            this.storeCity = storeCity;
            return this;
        }

        public Builder storeCountry(@Nullable StringType storeCountry) {
            this.storeCountry = storeCountry;
            return this;
        }

        public Builder storeNumber(@Nullable StringType storeNumber) {
            this.storeNumber = storeNumber;
            return this;
        }

        public Builder storePhone(@Nullable StringType storePhone) {
            this.storePhone = storePhone;
            return this;
        }

        public Builder storeState(@Nullable StringType storeState) {
            this.storeState = storeState;
            return this;
        }

        public Builder storeZip(@Nullable StringType storeZip) {
            this.storeZip = storeZip;
            return this;
        }

        /**
         * Spelled subTotal while the field and the FrameResults getter use subtotal; passing null
         * clears a value set earlier.
         */
        public Builder subTotal(@Nullable FloatType subtotal) {
            this.subtotal = subtotal;
            return this;
        }

        public Builder subtotalMatches(boolean subtotalMatches) {
            this.subtotalMatches = subtotalMatches;
            return this;
        }

        public Builder taxId(@Nullable StringType taxId) {
            this.taxId = taxId;
            return this;
        }

        public Builder taxes(@Nullable FloatType taxes) {
            this.taxes = taxes;
            return this;
        }

        public Builder tip(@Nullable FloatType tip) {
            this.tip = tip;
            return this;
        }

        /**
         * Unlike FrameResults.toString, this output does include paymentTerminalId,
         * paymentTransactionId and combinedRawText, but it still leaves out the shopper flag, so
         * builder and result logs differ in shape.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "products=" + products +
                    ", coupons=" + coupons +
                    ", tip=" + tip +
                    ", total=" + total +
                    ", subtotal=" + subtotal +
                    ", taxes=" + taxes +
                    ", storeNumber=" + storeNumber +
                    ", merchantName=" + merchantName +
                    ", storeAddress=" + storeAddress +
                    ", storeCity=" + storeCity +
                    ", blinkReceiptId='" + blinkReceiptId + '\'' +
                    ", storeState=" + storeState +
                    ", storeZip=" + storeZip +
                    ", storePhone=" + storePhone +
                    ", cashierId=" + cashierId +
                    ", transactionId=" + transactionId +
                    ", paymentTerminalId=" + paymentTerminalId +
                    ", paymentTransactionId=" + paymentTransactionId +
                    ", combinedRawText=" + combinedRawText +
                    ", registerId=" + registerId +
                    ", paymentMethods=" + paymentMethods +
                    ", taxId=" + taxId +
                    ", mallName=" + mallName +
                    ", last4Digits=" + last4Digits +
                    ", merchantSource='" + merchantSource + '\'' +
                    ", receiptDate=" + receiptDate +
                    ", receiptTime=" + receiptTime +
                    ", storeCountry=" + storeCountry +
                    ", foundBottomEdge=" + foundBottomEdge +
                    ", foundTopEdge=" + foundTopEdge +
                    ", longTransactionId=" + longTransactionId +
                    ", subtotalMatches=" + subtotalMatches +
                    ", receiptDateTime=" + receiptDateTime +
                    ", merchantMatchGuess=" + merchantMatchGuess +
                    ", extendedFields=" + extendedFields +
                    ", purchaseType='" + purchaseType + '\'' +
                    ", channel=" + channel +
                    '}';
        }

        /**
         * Stored apart from subTotal(...); the builder does not compute either one from the other
         * or from taxes and tip.
         */
        public Builder total(@Nullable FloatType total) {
            this.total = total;
            return this;
        }

        /**
         * transactionId and longTransactionId are separate fields set by separate methods; setting
         * one does not fill the other.
         */
        public Builder transactionId(@Nullable StringType transactionId) {
            this.transactionId = transactionId;
            return this;
        }
    }
}
