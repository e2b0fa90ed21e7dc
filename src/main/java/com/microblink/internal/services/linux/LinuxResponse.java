/*
 * Gson model of the whole recognition reply: each annotated field is filled from the JSON key in
 * its @SerializedName, and LinuxResultsTransformer reads the values back through same-named
 * getters to build an OcrResult. Fields typed StringType or FloatType are the ones from which the
 * transformer reads both a value and a confidence, while plain strings, booleans and numbers carry
 * only a value. Primitive fields fall back to 0 or false when their key is missing, and object
 * fields to null. The success flag sits beside the payload, starts false and decides whether the
 * transformer uses any of it.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.FloatType;
import com.microblink.core.StringType;

import java.util.List;

/** internal class */
public final class LinuxResponse {

    /**
     * An int, so a missing banner_id reads as 0 and looks the same as a 0 that was actually sent.
     */
    @SerializedName("banner_id")
    private int bannerId;
    /**
     * A boxed Float rather than FloatType, so it has no confidence and is null when absent; the
     * transformer null-checks it before unboxing.
     */
    @SerializedName("cashback")
    @Nullable
    private Float cashback;
    @SerializedName("cashier")
    @Nullable
    private StringType cashier;
    @SerializedName("channel")
    @Nullable
    private StringType channel;
    /**
     * Plain text with no confidence; the transformer copies it only when it is non-empty.
     */
    @SerializedName("combined_raw_text")
    @Nullable
    private String combinedRawText;
    @SerializedName("date")
    @Nullable
    private StringType date;
    /**
     * Each non-null element is converted by LinuxDiscountMapper; null elements in the list are
     * skipped by the transformer.
     */
    @SerializedName("discounts")
    @Nullable
    private List<Discount> discounts;
    /**
     * The JSON key isDuplicate differs from the field name, so renaming the key in the annotation
     * breaks the binding; absent means false.
     */
    @SerializedName("isDuplicate")
    private boolean duplicate;
    /**
     * Plain strings, not typed values; the transformer assigns the list only when it has at least
     * one element.
     */
    @SerializedName("duplicateBlinkReceiptIds")
    @Nullable
    private List<String> duplicateBlinkReceiptIds;
    /**
     * Any non-empty error makes the transformer return an empty result even when success is true.
     */
    @SerializedName("error")
    @Nullable
    private String error;
    /**
     * Read from isFraudulent; absent means false.
     */
    @SerializedName("isFraudulent")
    private boolean fraudulent;
    /**
     * Copied into the result's last4Digits together with its confidence.
     */
    @SerializedName("last4cc")
    @Nullable
    private StringType last4cc;
    @SerializedName("long_transaction")
    @Nullable
    private StringType longTransactionId;
    /**
     * Copied straight through; false when the key is missing.
     */
    @SerializedName("loyalty_program")
    private boolean loyaltyProgram;
    @SerializedName("member_number")
    @Nullable
    private String memberNumber;
    @SerializedName("merchant_csv")
    @Nullable
    private String merchantCsv;
    @SerializedName("merchant_logo")
    @Nullable
    private String merchantLogo;
    /**
     * Bound to the key merchant_guess; a non-empty value receives a fixed confidence of 100 in the
     * transformer.
     */
    @SerializedName("merchant_guess")
    @Nullable
    private String merchantMatchGuess;
    /**
     * Ends up in the result's merchantMatchName, not in a same-named field.
     */
    @SerializedName("merchant_name")
    @Nullable
    private String merchantName;
    @SerializedName("merchant_source")
    @Nullable
    private String merchantSource;
    @SerializedName("message")
    @Nullable
    private String message;
    /**
     * A bare float passed through as the result's ocrConfidence; 0 when absent.
     */
    @SerializedName("ocr_confidence")
    private float ocrConfidence;
    @SerializedName("paymentMethods")
    @Nullable
    private List<PaymentMethod> paymentMethods;
    /**
     * Both payment ids are plain strings, so the transformer has no confidence to copy and sets
     * 100 for any non-empty value.
     */
    @SerializedName("payment_terminal_id")
    @Nullable
    private String paymentTerminalId;
    @SerializedName("payment_transaction_id")
    @Nullable
    private String paymentTransactionId;
    /**
     * Each phone is a typed string converted by LinuxPhoneMapper; null entries are dropped.
     */
    @SerializedName("phones")
    @Nullable
    private List<StringType> phones;
    /**
     * Converted element by element by LinuxProductMapper into the result's product array.
     */
    @SerializedName("products")
    @Nullable
    private List<Product> products;
    /**
     * The basket and trip header and footer strings are copied only when non-empty.
     */
    @SerializedName("raw_basket")
    @Nullable
    private String rawBasket;
    /**
     * Copied into rawResults on every successful transform, null included.
     */
    @SerializedName("raw_text")
    @Nullable
    private String rawText;
    @SerializedName("raw_trip_footer")
    @Nullable
    private String rawTripFooter;
    @SerializedName("raw_trip_header")
    @Nullable
    private String rawTripHeader;
    @SerializedName("register")
    @Nullable
    private StringType register;
    @SerializedName("sdk_version")
    @Nullable
    private String sdkVersion;
    @SerializedName("store")
    @Nullable
    private StringType store;
    @SerializedName("store_city")
    @Nullable
    private StringType storeCity;
    @SerializedName("store_state")
    @Nullable
    private StringType storeState;
    @SerializedName("store_street")
    @Nullable
    private StringType storeStreet;
    @SerializedName("store_zip")
    @Nullable
    private StringType storeZip;
    /**
     * Amounts are FloatType and must pass PricingUtils.valid in the transformer before their value
     * and confidence are copied.
     */
    @SerializedName("subtotal")
    @Nullable
    private FloatType subtotal;
    /**
     * Turned into the string YES when true and into null when false.
     */
    @SerializedName("subtotal_matches")
    private boolean subtotalMatches;
    @SerializedName("tax_id")
    @Nullable
    private StringType taxId;
    @SerializedName("taxes")
    @Nullable
    private FloatType taxes;
    @SerializedName("time")
    @Nullable
    private StringType time;
    @SerializedName("total")
    @Nullable
    private FloatType total;
    @SerializedName("transaction")
    @Nullable
    private StringType transaction;
    /**
     * Starts false, so the transformer ignores the payload until success(true) is called on this
     * object.
     */
    private boolean success = false;

    public boolean success() {
        return success;
    }

    /**
     * Returns this so the flag can be set in the same expression that hands the response on, e.g.
     * return response.success(true).
     */
    public LinuxResponse success(boolean success) {
        this.success = success;
        return this;
    }

    public int bannerId() {
        return bannerId;
    }

    @Nullable
    public Float cashback() {
        return cashback;
    }

    @Nullable
    public StringType cashier() {
        return cashier;
    }

    @Nullable
    public StringType channel() {
        return channel;
    }

    @Nullable
    public String combinedRawText() {
        return combinedRawText;
    }

    @Nullable
    public StringType date() {
        return date;
    }

    /**
     * List getters return the stored lists themselves, so changes made by a caller are seen by
     * this object too.
     */
    @Nullable
    public List<Discount> discounts() {
        return discounts;
    }

    public boolean duplicate() {
        return duplicate;
    }

    @Nullable
    public List<String> duplicateBlinkReceiptIds() {
        return duplicateBlinkReceiptIds;
    }

    @Nullable
    public String error() {
        return error;
    }

    public boolean fraudulent() {
        return fraudulent;
    }

    @Nullable
    public StringType last4cc() {
        return last4cc;
    }

    @Nullable
    public StringType longTransactionId() {
        return longTransactionId;
    }

    public boolean loyaltyProgram() {
        return loyaltyProgram;
    }

    @Nullable
    public String memberNumber() {
        return memberNumber;
    }

    @Nullable
    public String merchantCsv() {
        return merchantCsv;
    }

    @Nullable
    public String merchantLogo() {
        return merchantLogo;
    }

    @Nullable
    public String merchantMatchGuess() {
        return merchantMatchGuess;
    }

    @Nullable
    public String merchantName() {
        return merchantName;
    }

    @Nullable
    public String merchantSource() {
        return merchantSource;
    }

    @Nullable
    public String message() {
        return message;
    }

    public float ocrConfidence() {
        return ocrConfidence;
    }

    @Nullable
    public List<PaymentMethod> paymentMethods() {
        return paymentMethods;
    }

    @Nullable
    public String paymentTerminalId() {
        return paymentTerminalId;
    }

    @Nullable
    public String paymentTransactionId() {
        return paymentTransactionId;
    }

    @Nullable
    public List<StringType> phones() {
        return phones;
    }

    @Nullable
    public List<Product> products() {
        return products;
    }

    @Nullable
    public String rawBasket() {
        return rawBasket;
    }

    @Nullable
    public String rawText() {
        return rawText;
    }

    @Nullable
    public String rawTripFooter() {
        return rawTripFooter;
    }

    @Nullable
    public String rawTripHeader() {
        return rawTripHeader;
    }

    @Nullable
    public StringType register() {
        return register;
    }

    @Nullable
    public String sdkVersion() {
        return sdkVersion;
    }

    @Nullable
    public StringType store() {
        return store;
    }

    @Nullable
    public StringType storeCity() {
        return storeCity;
    }

    @Nullable
    public StringType storeState() {
        return storeState;
    }

    @Nullable
    public StringType storeStreet() {
        return storeStreet;
    }

    @Nullable
    public StringType storeZip() {
        return storeZip;
    }

    @Nullable
    public FloatType subtotal() {
        return subtotal;
    }

    public boolean subtotalMatches() {
        return subtotalMatches;
    }

    @Nullable
    public StringType taxId() {
        return taxId;
    }

    @Nullable
    public FloatType taxes() {
        return taxes;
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
    public StringType transaction() {
        return transaction;
    }

    /**
     * Prints every field, raw texts and list contents included, so the string can be long.
     */
    @Override
    public String toString() {
        return "LinuxResponse{" +
                "combinedRawText='" + combinedRawText + '\'' +
                ", paymentTerminalId='" + paymentTerminalId + '\'' +
                ", paymentTransactionId='" + paymentTransactionId + '\'' +
                ", longTransactionId=" + longTransactionId +
                ", cashback=" + cashback +
                ", channel=" + channel +
                ", error='" + error + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", bannerId=" + bannerId +
                ", merchantLogo='" + merchantLogo + '\'' +
                ", phones=" + phones +
                ", products=" + products +
                ", cashier=" + cashier +
                ", date=" + date +
                ", discounts=" + discounts +
                ", merchantCsv='" + merchantCsv + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", merchantSource='" + merchantSource + '\'' +
                ", paymentMethods=" + paymentMethods +
                ", rawText='" + rawText + '\'' +
                ", register=" + register +
                ", store=" + store +
                ", storeCity=" + storeCity +
                ", rawTripHeader='" + rawTripHeader + '\'' +
                ", rawBasket='" + rawBasket + '\'' +
                ", rawTripFooter='" + rawTripFooter + '\'' +
                ", storeState=" + storeState +
                ", storeStreet=" + storeStreet +
                ", storeZip=" + storeZip +
                ", subtotal=" + subtotal +
                ", taxes=" + taxes +
                ", transaction=" + transaction +
                ", total=" + total +
                ", taxId=" + taxId +
                ", time=" + time +
                ", last4cc=" + last4cc +
                ", subtotalMatches=" + subtotalMatches +
                ", merchantMatchGuess='" + merchantMatchGuess + '\'' +
                ", ocrConfidence=" + ocrConfidence +
                ", loyaltyProgram=" + loyaltyProgram +
                ", message='" + message + '\'' +
                ", duplicate=" + duplicate +
                ", fraudulent=" + fraudulent +
                ", duplicateBlinkReceiptIds=" + duplicateBlinkReceiptIds +
                ", success=" + success +
                '}';
    }

}
