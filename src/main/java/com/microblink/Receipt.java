/*
 * Holds what was read from one scanned receipt: amounts, store details, identifiers and flags,
 * plus growing lists of products, discounts, payment methods and raw text. Most setters take a
 * private lock, assign one field and return the receipt, so calls chain. The two running totals
 * add to their current value instead of replacing it. Lists grow through the add methods until a
 * clear method empties them, and two sort methods reorder products or discounts in place by line
 * number. Payment methods are kept raw and converted to PaymentMethod only when read.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.DateTime;
import com.microblink.core.FloatType;
import com.microblink.core.IdGenerator;
import com.microblink.core.PaymentMethod;
import com.microblink.core.Retailer;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrDiscount;
import com.microblink.internal.OcrPaymentMethod;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.PaymentMethodsMapper;
import com.microblink.internal.candidate.Candidate;
import com.microblink.internal.merchant.MerchantResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mutable holder filled step by step. Getters read fields directly, while setters and list changes
 * go through the shared lock.
 */
public final class Receipt {

    /**
     * Compared case-insensitively by doesSubtotalMatch, so "yes", "Yes" and "YES" all count as a
     * match.
     */
    private static final String SUBTOTAL_MATCH_KEY = "YES";

    /**
     * Monitor used by the synchronized blocks. It is a private object rather than this, so outside
     * code synchronizing on a Receipt does not contend with these setters.
     */
    private final Object lock = new Object();
    /**
     * Grows through addRawResult in call order and keeps duplicates. rawResults() hands out this
     * same list.
     */
    private final ArrayList<String> rawResults;
    /**
     * Assigned once in the constructor from IdGenerator and final, so it stays the same for the
     * life of the receipt.
     */
    private final String blinkReceiptId;
    /**
     * Created empty in the constructor. Nothing in this class adds entries; callers fill it
     * through the map returned by candidateMap().
     */
    private final Map<String, Candidate> candidateMap;

    /**
     * The three lists are final and created in the constructor, so the fields are never null. Only
     * their contents change.
     */
    private final List<OcrProduct> ocrProducts;
    private final List<OcrDiscount> discounts;
    private final List<OcrPaymentMethod> paymentMethods;

    /**
     * Amount fields stay null until their setters run.
     */
    private FloatType subTotal;
    @Nullable private FloatType tip;
    @Nullable private FloatType total;
    private FloatType taxes;

    private StringType registerId;
    private StringType cashier;
    private StringType transaction;

    private StringType address;
    private StringType storePhone;
    private StringType storeNumber;
    private StringType storeCity;
    private StringType storeState;
    private StringType storeZip;
    private StringType merchantName;
    @Nullable private StringType paymentTerminalId;
    @Nullable private StringType paymentTransactionId;
    private StringType storeCountry;
    private String yelpId;
    private String googlePlaceId;
    private DateTime purchaseDate;
    @Nullable private StringType channel;

    private StringType taxId;
    private StringType mallName;

    @Nullable private StringType purchaseType;
    private StringType longTransactionId;
    private StringType last4Digits;

    /**
     * Starts as Retailer.UNKNOWN.bannerId(), assigned in the constructor.
     */
    private int detectedBannerId;
    private boolean foundTopEdge;
    private boolean foundBottomEdge;
    private boolean foundScreen;
    private boolean instacartShopper;

    /**
     * Text flag read by doesSubtotalMatch.
     */
    private StringType subtotalMatches;

    @Nullable private StringType combinedRaw;
    private StringType merchantMatchGuess;
    private String merchantSource;
    private boolean loyaltyProgram;
    @Nullable private MerchantResult textBasedMerchant;
    @Nullable private com.microblink.internal.merchant.dto.Merchant.LogoMerchant logoMerchant = null;
    /**
     * charactersTotal and confidenceTotal are running sums starting at zero. Their setters add to
     * them, and being public they can also be written directly.
     */
    public int charactersTotal = 0;
    public float confidenceTotal = 0.0f;
    /**
     * Stays -1 until ocrConfidence(float) runs. Unlike the two totals above, that setter replaces
     * the value.
     */
    private float ocrConfidence = -1;

    /**
     * Public and set to 0 by the constructor until merchantMatchBannerIdIfFuel(int) changes it.
     */
    public int merchantMatchBannerIdIfFuel;
    @Nullable public String merchantMatchNameIfFuel;
    @Nullable private String rawBasket;
    @Nullable private String rawTripHeader;
    @Nullable private String rawTripFooter;
    @Nullable private String memberNumber = null;
    /**
     * Null until duplicateBlinkReceiptIds(List) stores the caller's list reference as given.
     */
    @Nullable private List<String> duplicateBlinkReceiptIds = null;

    @Nullable public StringType storeCountry(){
        return storeCountry;
    }

    /**
     * Pattern shared by the fluent setters below: assign under the lock and return this, so calls
     * chain, e.g. new Receipt().storeCountry(c).storeZip(z).storeCity(x).
     */
    public Receipt storeCountry(@Nullable StringType value) {
        synchronized (lock) {
            this.storeCountry = value;
            return this;
        }

    }

    public Receipt googlePlaceId(@Nullable String value) {
        synchronized (lock) {
            this.googlePlaceId = value;
            return this;
        }

    }

    public Receipt yelpId(@Nullable String value) {
        synchronized (lock) {
            this.yelpId = value;
            return this;
        }

    }

    public Receipt paymentTransactionId(@Nullable StringType value) {
        synchronized (lock) {
            this.paymentTransactionId = value;
            return this;
        }

    }

    public Receipt paymentTerminalId(@Nullable StringType value) {
        synchronized (lock) {
            this.paymentTerminalId = value;
            return this;
        }

    }

    @Nullable public StringType channel(){
        return channel;
    }

    public Receipt channel(@Nullable StringType value) {
        synchronized (lock) {
            this.channel = value;
            return this;
        }
    }

    @Nullable public StringType longTransactionId() {
        return longTransactionId;
    }

    public Receipt longTransactionId(@Nullable StringType value) {
        synchronized (lock) {
            this.longTransactionId = value;
            return this;
        }

    }

    /**
     * Reads the field that cashier(StringType) sets; getter and setter have different names.
     */
    @Nullable public StringType cashierId() {
        return cashier;
    }

    @Nullable public StringType last4Digits(){
        return last4Digits;
    }

    public Receipt last4Digits(@Nullable StringType value){
        synchronized (lock) {
            this.last4Digits = value;
            return this;
        }
    }

    public Receipt cashier(@Nullable StringType value) {
        synchronized (lock) {
            this.cashier = value;
            return this;
        }
    }

    @Nullable public StringType registerId() {
        return registerId;
    }

    public Receipt registerId(@Nullable StringType value) {
        synchronized (lock) {
            this.registerId = value;
            return this;
        }
    }

    @Nullable public FloatType taxes(){
        return taxes;
    }

    public Receipt taxes(@Nullable FloatType value) {
        synchronized (lock) {
            this.taxes = value;
            return this;
        }
    }

    @Nullable public FloatType tip() {
        return tip;
    }

    public Receipt tip(@Nullable FloatType value) {
        synchronized (lock) {
            this.tip = value;
            return this;
        }
    }

    @Nullable public FloatType total() {
        return total;
    }

    public Receipt total(@Nullable FloatType value) {
        synchronized (lock) {
            this.total = value;
            return this;
        }
    }

    @Nullable public FloatType subTotal() {
        return subTotal;
    }

    public Receipt subTotal(@Nullable FloatType value) {
        synchronized (lock) {
            this.subTotal = value;
            return this;
        }
    }

    public float confidenceTotal() {
        return confidenceTotal;
    }

    // Adds to the running confidence total.
    public Receipt confidenceTotal(float value) {
        // The += is a read-modify-write, so the lock keeps two adds made through this setter from
        // losing one. For example, adding 0.5 and then 0.25 from zero leaves 0.75.
        synchronized (lock) {
            this.confidenceTotal += value;
            return this;
        }
    }

    public float ocrConfidence() {
        return ocrConfidence;
    }

    /**
     * Replaces the stored value rather than adding to it, so the last call wins.
     */
    public Receipt ocrConfidence(float value) {
        synchronized (lock) {
            this.ocrConfidence = value;
            return this;
        }
    }

    public int charactersTotal() {
        return charactersTotal;
    }

    // Adds to the running character count.
    public Receipt charactersTotal(int value) {
        // Adds under the lock like confidenceTotal. For example, 120 and then 80 characters from
        // zero give 200.
        synchronized (lock) {
            this.charactersTotal += value;
            return this;
        }
    }

    @Nullable public DateTime purchaseDateTime() {
        return purchaseDate;
    }

    public Receipt purchaseDateTime(@Nullable DateTime value) {
        synchronized (lock) {
            this.purchaseDate = value;
            return this;
        }
    }

    @Nullable public StringType purchaseType() {
        return purchaseType;
    }

    public Receipt purchaseType(@Nullable StringType value) {
        synchronized (lock) {
            this.purchaseType = value;
            return this;
        }
    }

    @Nullable public StringType merchantName(){
        return merchantName;
    }

    public Receipt merchantName(@Nullable StringType value){
        synchronized (lock) {
            this.merchantName = value;
            return this;
        }
    }

    @Nullable public StringType storePhone(){
        return storePhone;
    }

    public Receipt storePhone(@Nullable StringType value){
        synchronized (lock) {
            this.storePhone = value;
            return this;
        }
    }

    @Nullable public String rawBasket(){
        return rawBasket;
    }

    public Receipt rawBasket(@Nullable String value) {
        synchronized (lock) {
            this.rawBasket = value;
            return this;
        }
    }

    @Nullable public String rawTripHeader(){
        return rawTripHeader;
    }

    public Receipt rawTripHeader(@Nullable String value) {
        synchronized (lock) {
            this.rawTripHeader = value;
            return this;
        }
    }

    @Nullable public String rawTripFooter(){
        return rawTripFooter;
    }

    public Receipt rawTripFooter(@Nullable String value) {
        synchronized (lock) {
            this.rawTripFooter = value;
            return this;
        }
    }

    @Nullable public String memberNumber() {
        return memberNumber;
    }

    public Receipt memberNumber(@Nullable String value) {
        synchronized (lock) {
            this.memberNumber = value;
            return this;
        }
    }

    @Nullable public StringType storeNumber(){
        return storeNumber;
    }
    public Receipt storeNumber(@Nullable StringType value){
        synchronized (lock) {
            this.storeNumber = value;
            return this;
        }
    }


    @Nullable public StringType storeCity(){
        return storeCity;
    }
    public Receipt storeCity(@Nullable StringType value){
        synchronized (lock) {
            this.storeCity = value;
            return this;
        }
    }

    @Nullable public StringType storeState(){
        return storeState;
    }
    public Receipt storeState(@Nullable StringType value){
        synchronized (lock) {
            this.storeState = value;
            return this;
        }
    }

    @Nullable public StringType storeZip(){
        return storeZip;
    }
    public Receipt storeZip(@Nullable StringType value){
        synchronized (lock) {
            this.storeZip = value;
            return this;
        }
    }

    @Nullable public StringType storeAddress(){
        return address;
    }
    public Receipt storeAddress(@Nullable StringType value){
        synchronized (lock) {
            this.address = value;
            return this;
        }
    }

    /**
     * Appends without checking, so null and repeated strings are kept in order.
     */
    public Receipt addRawResult(String value) {
        synchronized (lock) {
            this.rawResults.add(value);
            return this;
        }
    }

    /**
     * Returns the internal list itself, so changes made through it show up in this receipt.
     */
    public ArrayList<String> rawResults() {
        return rawResults;
    }

    public Receipt instacartShopper(boolean value) {
        synchronized (lock) {
            this.instacartShopper = value;
            return this;
        }
    }

    public boolean instacartShopper(){
        return instacartShopper;
    }

    public boolean foundScreen() {
        return foundScreen;
    }

    public Receipt foundScreen(boolean value) {
        synchronized (lock) {
            this.foundScreen = value;
            return this;
        }
    }

    public Receipt loyaltyProgram(boolean loyaltyProgram) {
        synchronized (lock) {
            this.loyaltyProgram = loyaltyProgram;
            return this;
        }
    }

    public boolean loyaltyProgram() {
        return loyaltyProgram;
    }

    /**
     * The fraudulent and duplicate fields are declared further down; methods may use fields
     * declared later in the class.
     */
    public Receipt fraudulent(boolean fraudulent) {
        synchronized (lock) {
            this.fraudulent = fraudulent;
            return this;
        }
    }

    public boolean fraudulent() {
        return fraudulent;
    }

    public Receipt duplicate(boolean duplicate) {
        synchronized (lock) {
            this.duplicate = duplicate;
            return this;
        }
    }

    public boolean duplicate() {
        return duplicate;
    }

    /**
     * Stores the given reference; later changes to that list by the caller show through the
     * getter.
     */
    public Receipt duplicateBlinkReceiptIds(@Nullable List<String> ids) {
        synchronized (lock) {
            this.duplicateBlinkReceiptIds = ids;
            return this;
        }
    }

    @Nullable public List<String> duplicateBlinkReceiptIds() {
        return duplicateBlinkReceiptIds;
    }

    @Nullable public StringType combinedRaw(){
        return combinedRaw;
    }

    public Receipt combinedRaw(@Nullable StringType value){
        synchronized (lock) {
            this.combinedRaw = value;
            return this;
        }
    }

    @Nullable public StringType merchantMatchGuess(){
        return merchantMatchGuess;
    }

    public Receipt merchantMatchGuess(@Nullable StringType value){
        synchronized (lock) {
            this.merchantMatchGuess = value;
            return this;
        }
    }

    @Nullable public StringType subtotalMatches() {
        return subtotalMatches;
    }

    public Receipt subtotalMatches(@Nullable StringType value) {
        synchronized (lock) {
            this.subtotalMatches = value;
            return this;
        }
    }

    public boolean doesSubtotalMatch() {
        // TypeValueUtils.value pulls the text out of subtotalMatches. equalsIgnoreCase on the
        // constant returns false for a null argument, so a null extracted value counts as no
        // match.
        return SUBTOTAL_MATCH_KEY.equalsIgnoreCase(TypeValueUtils.value(this.subtotalMatches));
    }

    /**
     * Appends one discount to the end of the list, keeping earlier ones.
     */
    public void discount(OcrDiscount discount) {
        synchronized (lock) {
            this.discounts.add(discount);
        }
    }

    public void discounts(List<OcrDiscount> list) {
        synchronized (lock) {
            // A null or empty list leaves discounts unchanged; otherwise its items are appended in
            // their order after the existing ones.
            if (!CollectionUtils.isNullOrEmpty(list)) {
                this.discounts.addAll(list);
            }
        }
    }

    public void sortCouponsByLineNumber() {
        synchronized (lock) {
            Collections.sort(this.discounts, (first, second) -> first.line - second.line);
        }
    }

    public void sortProductsByLineNumber() {
        synchronized (lock) {
            // Same ordering rule as sortCouponsByLineNumber, applied to products in place.
            Collections.sort(this.ocrProducts, (p1, p2) -> p1.line - p2.line);
        }
    }

    public void clearDiscounts() {
        synchronized (lock) {
            this.discounts.clear();
        }
    }

    /**
     * Returns the internal list, not a copy, so later adds, clears and sorts are visible through
     * it.
     */
    @Nullable public List<OcrDiscount> discounts() {
        return discounts;
     }

    /**
     * Empties the stored payment methods, so paymentMethods() returns null until more are added.
     */
    public void clearPayments() {
        synchronized (lock) {
            this.paymentMethods.clear();
        }
    }

    public void clearOcrProducts() {
        synchronized (lock) {
            this.ocrProducts.clear();
        }
    }

    /**
     * Appends one product and returns the receipt for chaining.
     */
    public Receipt addOcrProduct(OcrProduct value) {
        synchronized (lock) {
            this.ocrProducts.add(value);
            return this;
        }
    }

    public Receipt addOcrProducts(List<OcrProduct> value) {
        synchronized (lock) {
            // ArrayList.addAll throws NullPointerException for a null list. Unlike
            // discounts(List), there is no null or empty check here.
            this.ocrProducts.addAll(value);
            return this;
        }
    }

    public boolean hasProducts() {
        // True when at least one product has been added and not cleared.
        return !CollectionUtils.isNullOrEmpty(this.ocrProducts);
    }

    public void addPayments(List<OcrPaymentMethod> value) {
        synchronized (lock) {
            // Appends in the given order. As with addOcrProducts, a null list makes addAll throw.
            this.paymentMethods.addAll(value);
        }
    }

    @Nullable public List<OcrProduct> ocrProducts() {
        return ocrProducts;
    }

    /**
     * Converts the stored raw payment methods through a new PaymentMethodsMapper on each call. It
     * returns null, not an empty list, when none are stored.
     */
    @Nullable public List<PaymentMethod> paymentMethods() {
        synchronized (lock) {
            return !CollectionUtils.isNullOrEmpty(paymentMethods)? new PaymentMethodsMapper().transform(paymentMethods) : null;
        }
    }

    public boolean fuelTypeFoundInProducts() {
        synchronized (lock) {
            // Scans in list order and returns true at the first product whose fuelType is neither
            // null nor empty. Holding the lock keeps locked writers from changing the list during
            // the scan.
            if (!CollectionUtils.isNullOrEmpty(this.ocrProducts)) {
                for (OcrProduct product : this.ocrProducts) {
                    if (!StringUtils.isNullOrEmpty(product.fuelType)) {
                        return true;
                    }
                }
            }
            // Reached when there are no products or no product has a fuel type.
            return false;
        }
    }

    @Nullable public MerchantResult textBasedMerchant() {
        return textBasedMerchant;
    }

    /**
     * Unlike most setters here it returns nothing, so it cannot be chained.
     */
    public void textBasedMerchant(@Nullable MerchantResult textBasedMerchant) {
        this.textBasedMerchant = textBasedMerchant;
    }

    @Nullable public StringType mallName(){
        return mallName;
    }

    public Receipt mallName(@Nullable StringType value){
        synchronized (lock) {
            this.mallName = value;
            return this;
        }
    }

    @Nullable public StringType taxId(){
        return taxId;
    }

    public Receipt taxId(@Nullable StringType value){
        synchronized (lock) {
            this.taxId = value;
            return this;
        }
    }

    public Receipt merchantSource(@Nullable String value){
        synchronized (lock) {
            this.merchantSource = value;
            return this;
        }
    }

    @Nullable public String merchantSource() {
        return merchantSource;
    }

    public int detectedBannerId() {
        return detectedBannerId;
    }

    /**
     * Replaces the constructor's unknown-retailer default.
     */
    public Receipt detectedBannerId(int value) {
        synchronized (lock) {
            this.detectedBannerId = value;
            return this;
        }
    }

    public boolean foundTopEdge() {
        return this.foundTopEdge;
    }

    public Receipt foundTopEdge(boolean value) {
        synchronized (lock) {
            this.foundTopEdge = value;
            return this;
        }
    }

    public boolean foundBottomEdge() {
        return this.foundBottomEdge;
    }

    public Receipt foundBottomEdge(boolean value) {
        synchronized (lock) {
            this.foundBottomEdge = value;
            return this;
        }
    }

    @Nullable public com.microblink.internal.merchant.dto.Merchant.LogoMerchant logoMerchant() {
        return logoMerchant;
    }

    public Receipt logoMerchant(@Nullable com.microblink.internal.merchant.dto.Merchant.LogoMerchant value) {
        synchronized (lock) {
            this.logoMerchant = value;
            return this;
        }
    }

    @Nullable public StringType paymentTerminalId() {
        return paymentTerminalId;
    }
    @Nullable public StringType paymentTransactionId() {
        return paymentTransactionId;
    }

    /**
     * Reads the field that transaction(StringType) sets; getter and setter have different names.
     */
    @Nullable public StringType transactionId() {
        return transaction;
    }

    /**
     * The matching field is also public, so it can be written without this setter.
     */
    public Receipt merchantMatchNameIfFuel(@Nullable String merchantMatchNameIfFuel) {
        synchronized (lock) {
            this.merchantMatchNameIfFuel = merchantMatchNameIfFuel;
            return this;
        }
    }

    @Nullable public String merchantMatchNameIfFuel() {
        return merchantMatchNameIfFuel;
    }

    public Receipt merchantMatchBannerIdIfFuel(int merchantMatchBannerIdIfFuel) {
        synchronized (lock) {
            this.merchantMatchBannerIdIfFuel = merchantMatchBannerIdIfFuel;
            return this;
        }
    }

    public int merchantMatchBannerIdIfFuel() {
        return merchantMatchBannerIdIfFuel;
    }

    /**
     * Fixed id generated in the constructor; there is no setter.
     */
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    public Receipt transaction(@Nullable StringType value){
        synchronized (lock) {
            this.transaction = value;
            return this;
        }
    }

    /**
     * Starts every collection empty, the banner id at the unknown retailer's value, both flags
     * false and the duplicate id list null. The id comes from a new IdGenerator.
     */
    public Receipt() {
        this.rawResults = new ArrayList<>();
        this.ocrProducts = new ArrayList<>();
        this.discounts = new ArrayList<>();
        this.paymentMethods = new ArrayList<>();
        this.merchantMatchBannerIdIfFuel = 0;
        this.detectedBannerId = Retailer.UNKNOWN.bannerId();
        this.duplicate = false;
        this.fraudulent = false;
        this.duplicateBlinkReceiptIds = null;

        this.candidateMap = new HashMap<>();
        // Assigned last; each new receipt calls a fresh IdGenerator for its id.
        this.blinkReceiptId = new IdGenerator().id();
    }

    /**
     * Both default to false and are set false again in the constructor.
     */
    private boolean duplicate;
    private boolean fraudulent;
    @Override
    public String toString() {
        // Joins field names and values in one string. Text-valued fields are wrapped in single
        // quotes, null values print as "null", and lists and the map print through their own
        // toString.
        return "Receipt{" +
               "lock=" + lock +
               ", ocrProducts=" + ocrProducts +
               ", discounts=" + discounts +
               ", paymentMethods=" + paymentMethods +
               ", blinkReceiptId='" + blinkReceiptId + '\'' +
               ", subTotal=" + subTotal +
               ", tip=" + tip +
               ", instacartShopper=" + instacartShopper +
               ", total=" + total +
               ", taxes=" + taxes +
               ", purchaseDate=" + purchaseDate +
               ", cashier=" + cashier +
               ", transaction=" + transaction +
               ", registerId=" + registerId +
               ", merchantName=" + merchantName +
               ", storePhone=" + storePhone +
               ", storeNumber=" + storeNumber +
               ", storeCity=" + storeCity +
               ", storeState=" + storeState +
               ", storeZip=" + storeZip +
               ", paymentTerminalId=" + paymentTerminalId +
               ", paymentTransactionId=" + paymentTransactionId +
               ", storeCountry=" + storeCountry +
               ", yelpId='" + yelpId + '\'' +
               ", googlePlaceId='" + googlePlaceId + '\'' +
               ", address=" + address +
               ", candidateMap=" + candidateMap +
               ", rawResults=" + rawResults +
               ", taxId=" + taxId +
               ", mallName=" + mallName +
               ", purchaseType=" + purchaseType +
               ", longTransactionId=" + longTransactionId +
               ", last4Digits=" + last4Digits +
               ", merchantSource='" + merchantSource + '\'' +
               ", detectedBannerId=" + detectedBannerId +
               ", foundTopEdge=" + foundTopEdge +
               ", foundBottomEdge=" + foundBottomEdge +
               ", subtotalMatches=" + subtotalMatches +
               ", combinedRaw=" + combinedRaw +
               ", merchantMatchGuess=" + merchantMatchGuess +
               ", loyaltyProgram=" + loyaltyProgram +
               ", logoMerchant=" + logoMerchant +
               ", channel=" + channel +
               ", confidenceTotal=" + confidenceTotal +
               ", charactersTotal=" + charactersTotal +
               ", ocrConfidence=" + ocrConfidence +
               ", foundScreen=" + foundScreen +
               ", merchantMatchBannerIdIfFuel=" + merchantMatchBannerIdIfFuel +
               ", merchantMatchNameIfFuel='" + merchantMatchNameIfFuel + '\'' +
               ", textBasedMerchant=" + textBasedMerchant +
               ", rawBasket='" + rawBasket + '\'' +
               ", rawTripHeader='" + rawTripHeader + '\'' +
               ", rawTripFooter='" + rawTripFooter + '\'' +
               ", cashback='" + cashback + '\'' +
               ", duplicate=" + duplicate +
               ", fraudulent=" + fraudulent +
               ", duplicateBlinkReceiptIds=" + duplicateBlinkReceiptIds +
               '}';
    }

    /**
     * Returns -1 until cashback(float) has assigned a value.
     */
    public float cashback() {
        return cashback;
    }

    /**
     * Starts at -1; the setter below replaces it.
     */
    private float cashback = -1f;
    public Receipt cashback(float value) {
        synchronized (lock) {
            this.cashback = value;
            return this;
        }
    }

    /**
     * Returns the internal map, so entries callers put into it stay with this receipt.
     */
    @Nullable public Map<String, Candidate> candidateMap() {
        return candidateMap;
    }
}
