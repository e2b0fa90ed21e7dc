/*
 * Gson model of a stored receipt record: store, transaction, payment, location, scan-session and
 * product data plus images and qualified promotions, each mapped from a snake_case key by
 * @SerializedName. It is read only: there are no setters, and Gson fills the fields reflectively
 * when it builds the object that ReceiptInfo nests under its receipt key. Primitive fields fall
 * back to 0, 0.0 or false when a key is missing. Subtotal, total and taxes are boxed, so an absent
 * amount stays null and is distinguishable from zero.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class Receipt {
    @SuppressWarnings("unused")
    @SerializedName("id")
    private long id;
    @SerializedName("banner_id")
    private int bannerId;
    @SuppressWarnings("unused")
    @SerializedName("device_id")
    private long deviceId;
    @SuppressWarnings("unused")
    @SerializedName("purchased_date")
    private String date;
    @SuppressWarnings("unused")
    @SerializedName("purchased_time")
    private String time;
    @SuppressWarnings("unused")
    @SerializedName("product_count")
    private int productCount;
    /**
     * Null when the key is absent, unlike the primitive amounts below, which would read 0.
     */
    @SuppressWarnings("unused")
    @SerializedName("subtotal")
    private @Nullable Float subtotal;
    /**
     * Coordinates read 0.0 when missing, which cannot be told apart from a real zero position.
     */
    @SuppressWarnings("unused")
    @SerializedName("latitude")
    private double latitude;
    @SuppressWarnings("unused")
    @SerializedName("longitude")
    private double longitude;
    /**
     * Identifiers such as transaction, store location, cashier and register are kept as strings
     * even when their values look numeric.
     */
    @SuppressWarnings("unused")
    @SerializedName("transaction_id")
    private String transactionId;
    @SuppressWarnings("unused")
    @SerializedName("store_location_number")
    private String storeLocationNumber;
    @SuppressWarnings("unused")
    @SerializedName("cashier_id")
    private String cashierId;
    @SuppressWarnings("unused")
    @SerializedName("cashier_name")
    private String cashierName;
    @SuppressWarnings("unused")
    @SerializedName("register_id")
    private String registerId;
    @SuppressWarnings("unused")
    @SerializedName("frame_count")
    private int frameCount;
    /**
     * Length of the scanning session as a double; 0.0 when absent.
     */
    @SerializedName("session_length")
    private double sessionLength;
    @SerializedName("blink_receipt_id")
    private String blinkReceiptId;
    @SuppressWarnings("unused")
    @SerializedName("barcode")
    private String barcode;
    @SuppressWarnings("unused")
    @SerializedName("last_4_cc")
    private String last4cc;
    @SuppressWarnings("unused")
    @SerializedName("payment_method")
    private String paymentMethod;
    @SuppressWarnings("unused")
    @SerializedName("merchant_name")
    private String merchantName;
    @SuppressWarnings("unused")
    @SerializedName("address")
    private String address;
    @SuppressWarnings("unused")
    @SerializedName("city")
    private String city;
    @SuppressWarnings("unused")
    @SerializedName("state")
    private String state;
    @SuppressWarnings("unused")
    @SerializedName("zip_code")
    private String zipCode;
    @SuppressWarnings("unused")
    @SerializedName("card_issuer")
    private String cardIssuer;
    @SuppressWarnings("unused")
    @SerializedName("scan_settings")
    private String scanSettings;
    @SuppressWarnings("unused")
    @SerializedName("client_user_id")
    private String clientUserId;
    @SuppressWarnings("unused")
    @SerializedName("pvp_call_succeeded")
    private boolean pvpCallSucceeded;
    @SuppressWarnings("unused")
    @SerializedName("card_type")
    private String cardType;
    /**
     * A count read as an int; 0 when absent.
     */
    @SuppressWarnings("unused")
    @SerializedName("products_pending_lookup")
    private int productsPendingLookup;
    /**
     * Free text as delivered by the server; null when absent.
     */
    @SuppressWarnings("unused")
    @SerializedName("linux_failed_message")
    private String linuxFailedMessage;
    @SerializedName("country_code")
    private String countryCode;
    @SuppressWarnings("unused")
    @SerializedName("sdk_version")
    private String sdkVersion;
    /**
     * Filled from the JSON key product_receipts, not products.
     */
    @SerializedName("product_receipts")
    private List<ReceiptProduct> products;
    @SuppressWarnings("unused")
    @SerializedName("receipt_images")
    private List<ReceiptImage> images;
    /**
     * A count read as an int; 0 when absent.
     */
    @SerializedName("frames_timed_out")
    private int framesTimedOut;
    /**
     * Boxed like subtotal so that a missing total or tax stays null.
     */
    @SerializedName("total")
    private @Nullable Float total;
    @SerializedName("taxes")
    private @Nullable Float taxes;
    @SuppressWarnings("unused")
    @SerializedName("phone_number")
    private String phoneNumber;
    @SuppressWarnings("unused")
    @SerializedName("tax_id")
    private String taxId;
    @SuppressWarnings("unused")
    @SerializedName("channel")
    private String channel;
    @SuppressWarnings("unused")
    @SerializedName("qualified_promotions")
    private List<ReceiptPromotion> qualifiedPromotions;

    public @Nullable String address() {
        return address;
    }

    public int bannerId() {
        return bannerId;
    }

    public @Nullable String barcode() {
        return barcode;
    }

    public @Nullable String blinkReceiptId() {
        return blinkReceiptId;
    }

    public @Nullable String cardIssuer() {
        return cardIssuer;
    }

    public @Nullable String cardType() {
        return cardType;
    }

    public @Nullable String cashierId() {
        return cashierId;
    }

    public @Nullable String cashierName() {
        return cashierName;
    }

    public @Nullable String channel() {
        return channel;
    }

    public @Nullable String city() {
        return city;
    }

    public @Nullable String clientUserId() {
        return clientUserId;
    }

    public @Nullable String countryCode() {
        return countryCode;
    }

    public @Nullable String date() {
        return date;
    }

    public long deviceId() {
        return deviceId;
    }

    public int frameCount() {
        return frameCount;
    }

    public int framesTimedOut() {
        return framesTimedOut;
    }

    public long id() {
        return id;
    }

    public @Nullable List<ReceiptImage> images() {
        return images;
    }

    public @Nullable String last4cc() {
        return last4cc;
    }

    public double latitude() {
        return latitude;
    }

    public @Nullable String linuxFailedMessage() {
        return linuxFailedMessage;
    }

    public double longitude() {
        return longitude;
    }

    public @Nullable String merchantName() {
        return merchantName;
    }

    public @Nullable String paymentMethod() {
        return paymentMethod;
    }

    public @Nullable String phoneNumber() {
        return phoneNumber;
    }

    public int productCount() {
        return productCount;
    }

    /**
     * Returns the list Gson built, so changes made through it show up in this object.
     */
    public @Nullable List<ReceiptProduct> products() {
        return products;
    }

    public int productsPendingLookup() {
        return productsPendingLookup;
    }

    /**
     * Reads the stored flag and does no call of its own.
     */
    public boolean pvpCallSucceeded() {
        return pvpCallSucceeded;
    }

    public @Nullable List<ReceiptPromotion> qualifiedPromotions() {
        return qualifiedPromotions;
    }

    public @Nullable String registerId() {
        return registerId;
    }

    public @Nullable String scanSettings() {
        return scanSettings;
    }

    public @Nullable String sdkVersion() {
        return sdkVersion;
    }

    public double sessionLength() {
        return sessionLength;
    }

    public @Nullable String state() {
        return state;
    }

    public @Nullable String storeLocationNumber() {
        return storeLocationNumber;
    }

    public @Nullable Float subtotal() {
        return subtotal;
    }

    public @Nullable String taxId() {
        return taxId;
    }

    public @Nullable Float taxes() {
        return taxes;
    }

    public @Nullable String time() {
        return time;
    }

    /**
     * Prints every field, including nested products, images and promotions through their own
     * toString().
     */
    @Override
    public String toString() {
        return "Receipt{" +
                "id=" + id +
                ", bannerId=" + bannerId +
                ", deviceId=" + deviceId +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", productCount=" + productCount +
                ", subtotal=" + subtotal +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", transactionId='" + transactionId + '\'' +
                ", storeLocationNumber='" + storeLocationNumber + '\'' +
                ", cashierId='" + cashierId + '\'' +
                ", cashierName='" + cashierName + '\'' +
                ", registerId='" + registerId + '\'' +
                ", frameCount=" + frameCount +
                ", sessionLength=" + sessionLength +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", barcode='" + barcode + '\'' +
                ", last4cc='" + last4cc + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", cardIssuer='" + cardIssuer + '\'' +
                ", scanSettings='" + scanSettings + '\'' +
                ", clientUserId='" + clientUserId + '\'' +
                ", pvpCallSucceeded=" + pvpCallSucceeded +
                ", cardType='" + cardType + '\'' +
                ", productsPendingLookup=" + productsPendingLookup +
                ", linuxFailedMessage='" + linuxFailedMessage + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", products=" + products +
                ", images=" + images +
                ", framesTimedOut=" + framesTimedOut +
                ", total=" + total +
                ", taxes=" + taxes +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", taxId='" + taxId + '\'' +
                ", channel='" + channel + '\'' +
                ", qualifiedPromotions=" + qualifiedPromotions +
                '}';
    }

    /**
     * Null when the JSON had no total, as opposed to a total of 0.
     */
    public @Nullable Float total() {
        return total;
    }

    public @Nullable String transactionId() {
        return transactionId;
    }

    public @Nullable String zipCode() {
        return zipCode;
    }
}
