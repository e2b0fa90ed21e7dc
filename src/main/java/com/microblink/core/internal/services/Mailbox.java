/*
 * Gson model of one email together with the order data read from it. Merchant, order, price,
 * product, promotion and shipping values come from JSON keys, while subject, html, emailId and
 * sender are plain fields set through fluent setters. Every setter mutates this instance and
 * returns it so calls chain, and copy duplicates all fields into a new instance that shares the
 * source's lists. The e-receipt flag is kept as an int so an absent key can be told apart from an
 * explicit 0.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class Mailbox {

    @SerializedName("client_merchant_name")
    private String clientMerchantName;

    /**
     * Primitive int, so a reply without "banner_id" reads as 0; index behaves the same way.
     */
    @SerializedName("banner_id")
    private int bannerId;

    @SerializedName("fulfilled_by")
    private String fulfilledBy;

    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;

    @SerializedName("message")
    private String message;

    @SerializedName("index")
    private int index;

    /**
     * Date and time are kept as raw strings from "email_date" and "email_time"; nothing here
     * parses or checks their format.
     */
    @SerializedName("email_date")
    private String date;

    @SerializedName("email_time")
    private String time;

    @SerializedName("merchant_name")
    private String merchant;

    @SerializedName("order_number")
    private String orderNumber;

    /**
     * Boxed Float so a missing amount stays null instead of 0; total, taxes and shippingCosts
     * follow the same rule.
     */
    @SerializedName("subtotal")
    @Nullable
    private Float subtotal;

    @SerializedName("total")
    @Nullable
    private Float total;

    @SerializedName("taxes")
    @Nullable
    private Float taxes;

    @SerializedName("shipping_address")
    private String shippingAddress;

    /**
     * Each ProductInfo may carry nested subProducts, so this list is the top of a tree rather than
     * every item flattened.
     */
    @SerializedName("products")
    private List<ProductInfo> products;

    @SerializedName("shipping_status")
    private String shippingStatus;

    @SerializedName("purchase_type")
    private String purchaseType;

    /**
     * A missing "authenticated" key reads as false.
     */
    @SerializedName("authenticated")
    private boolean authenticated;

    /**
     * Candidate matches as PossibleProduct entries; null when the key is absent, like every list
     * here.
     */
    @SerializedName("possible_products")
    private List<PossibleProduct> possibleProducts;

    @SerializedName("sub_merchant")
    private String subMerchant;

    @SerializedName("pos_system")
    private String posSystem;

    /**
     * These two keys are camelCase, unlike the snake_case keys around them, so the exact strings
     * must be kept when renaming; both lists hold QualifyingPromotion.
     */
    @SerializedName("qualifiedPromotions")
    private List<QualifyingPromotion> qualifiedPromotions;

    @SerializedName("unqualifiedPromotions")
    private List<QualifyingPromotion> unQualifiedPromotions;

    @SerializedName("related_blink_receipt_ids")
    private List<String> relatedBlinkReceiptIds;

    @SerializedName("shipping_costs")
    @Nullable
    private Float shippingCosts;

    @SerializedName("currency_code")
    private String currencyCode;

    /**
     * Gson creates Mailbox through its implicit no-argument constructor, so this -1 survives when
     * "is_e_receipt" is absent. That gives three states: -1 for absent, and 0 or 1 as sent.
     */
    @SerializedName("is_e_receipt")
    private int eReceipt = -1;

    /**
     * Email subject
     */
    @Nullable
    public String subject;

    /**
     * Html body
     */
    @Nullable
    public String html;

    @Nullable
    public String emailId;

    @Nullable
    public String sender;

    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @Nullable
    public String date() {
        return date;
    }

    @Nullable
    public String emailId() {
        return emailId;
    }

    @Nullable
    public String html() {
        return html;
    }

    @Nullable
    public String sender() {
        return sender;
    }

    @Nullable
    public String subject() {
        return subject;
    }

    @Nullable
    public String time() {
        return time;
    }

    /**
     * Setter names match the JSON-backed fields they overwrite, so a value set here replaces what
     * Gson parsed.
     */
    public Mailbox blinkReceiptId(String blinkReceiptId) {
        this.blinkReceiptId = blinkReceiptId;
        return this;
    }

    public Mailbox date(String date) {
        this.date = date;
        return this;
    }

    public Mailbox emailId(String emailId) {
        this.emailId = emailId;
        return this;
    }

    public Mailbox html(String html) {
        this.html = html;
        return this;
    }

    public Mailbox sender(@Nullable String sender) {
        this.sender = sender;
        return this;
    }

    public Mailbox subject(@Nullable String subject) {
        this.subject = subject;
        return this;
    }

    public Mailbox time(String time) {
        this.time = time;
        return this;
    }

    /**
     * Assigns every field of the original to a new instance, including the plain email fields.
     * Strings and boxed numbers cannot change, but products, possibleProducts, both promotion
     * lists and the related id list point to the same list objects. Editing a list's contents
     * through either instance therefore shows in both. A field added to the class must be added
     * here too, or copies will drop it.
     */
    public static Mailbox copy(Mailbox original) {
        Mailbox copy = new Mailbox();

        copy.clientMerchantName = original.clientMerchantName;
        copy.bannerId = original.bannerId;
        copy.fulfilledBy = original.fulfilledBy;
        copy.orderStatus = original.orderStatus;
        copy.blinkReceiptId = original.blinkReceiptId;
        copy.message = original.message;
        copy.index = original.index;
        copy.date = original.date;
        copy.time = original.time;
        copy.merchant = original.merchant;
        copy.orderNumber = original.orderNumber;
        copy.subtotal = original.subtotal;
        copy.total = original.total;
        copy.taxes = original.taxes;
        copy.shippingAddress = original.shippingAddress;
        copy.products = original.products;
        copy.shippingStatus = original.shippingStatus;
        copy.purchaseType = original.purchaseType;
        copy.authenticated = original.authenticated;
        copy.possibleProducts = original.possibleProducts;
        copy.subMerchant = original.subMerchant;
        copy.posSystem = original.posSystem;
        copy.qualifiedPromotions = original.qualifiedPromotions;
        copy.unQualifiedPromotions = original.unQualifiedPromotions;
        copy.relatedBlinkReceiptIds = original.relatedBlinkReceiptIds;
        copy.shippingCosts = original.shippingCosts;

        copy.currencyCode = original.currencyCode;
        // The raw int is copied rather than going through eReceipt(), which would collapse -1 and
        // 0 into false.
        copy.eReceipt = original.eReceipt;
        copy.subject = original.subject;
        copy.html = original.html;
        copy.emailId = original.emailId;
        copy.sender = original.sender;
        return copy;
    }

    public boolean authenticated() {
        return authenticated;
    }

    public int bannerId() {
        return bannerId;
    }

    @Nullable
    public String clientMerchantName() {
        return clientMerchantName;
    }

    @Nullable
    public String currencyCode() {
        return currencyCode;
    }

    /**
     * True only when the stored value is exactly 1; for example, 0 and the default -1 both give
     * false, so callers cannot see here whether the key was sent.
     */
    public boolean eReceipt() {
        return eReceipt == 1;
    }

    @Nullable
    public String fulfilledBy() {
        return fulfilledBy;
    }

    public int index() {
        return index;
    }

    @Nullable
    public String merchant() {
        return merchant;
    }

    @Nullable
    public String message() {
        return message;
    }

    @Nullable
    public String orderNumber() {
        return orderNumber;
    }

    @Nullable
    public String orderStatus() {
        return orderStatus;
    }

    @Nullable
    public String posSystem() {
        return posSystem;
    }

    @Nullable
    public List<PossibleProduct> possibleProducts() {
        return possibleProducts;
    }

    @Nullable
    public List<ProductInfo> products() {
        return products;
    }

    @Nullable
    public String purchaseType() {
        return purchaseType;
    }

    @Nullable
    public List<QualifyingPromotion> qualifiedPromotions() {
        return qualifiedPromotions;
    }

    @Nullable
    public List<String> relatedBlinkReceiptIds() {
        return relatedBlinkReceiptIds;
    }

    @Nullable
    public String shippingAddress() {
        return shippingAddress;
    }

    @Nullable
    public Float shippingCosts() {
        return shippingCosts;
    }

    @Nullable
    public String shippingStatus() {
        return shippingStatus;
    }

    @Nullable
    public String subMerchant() {
        return subMerchant;
    }

    @Nullable
    public Float subtotal() {
        return subtotal;
    }

    @Nullable
    public Float taxes() {
        return taxes;
    }

    /**
     * Prints every field, including the whole html body, so the result can be very long for large
     * emails.
     */
    @Override
    public String toString() {
        return "Mailbox{" +
                "clientMerchantName='" + clientMerchantName + '\'' +
                ", bannerId=" + bannerId +
                ", fulfilledBy='" + fulfilledBy + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", message='" + message + '\'' +
                ", index=" + index +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", merchant='" + merchant + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", subtotal=" + subtotal +
                ", total=" + total +
                ", taxes=" + taxes +
                ", shippingAddress='" + shippingAddress + '\'' +
                ", products=" + products +
                ", shippingStatus='" + shippingStatus + '\'' +
                ", purchaseType='" + purchaseType + '\'' +
                ", authenticated=" + authenticated +
                ", possibleProducts=" + possibleProducts +
                ", subMerchant='" + subMerchant + '\'' +
                ", posSystem='" + posSystem + '\'' +
                ", qualified=" + qualifiedPromotions +
                ", unqualified=" + unQualifiedPromotions +
                ", relatedBlinkReceiptIds=" + relatedBlinkReceiptIds +
                ", shippingCosts=" + shippingCosts +
                ", currencyCode='" + currencyCode + '\'' +
                ", isEReceipt=" + eReceipt +
                ", subject='" + subject + '\'' +
                ", htmlBody='" + html + '\'' +
                ", emailId='" + emailId + '\'' +
                ", sender='" + sender + '\'' +
                '}';
    }

    @Nullable
    public Float total() {
        return total;
    }

    @Nullable
    public List<QualifyingPromotion> unQualifiedPromotions() {
        return unQualifiedPromotions;
    }

    /**
     * Replaces the list by reference, without copying; passing null clears it. The setter's name
     * differs from the getter unQualifiedPromotions.
     */
    public Mailbox unqualifiedPromos(@Nullable List<QualifyingPromotion> unQualifiedPromotions) {
        this.unQualifiedPromotions = unQualifiedPromotions;
        return this;
    }

}
