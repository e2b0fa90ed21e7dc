/*
 * One promotion record decoded by Gson, with read-only getters for each field. Dates are kept as
 * unparsed strings, and the reward amount is a BigDecimal with its currency held in a separate
 * string. Count fields missing from the JSON read as 0, and missing object fields read as null.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class PromoInfo {

    @SerializedName("id")
    private long id;
    /**
     * Filled from promotion_name. The getter uses the short name.
     */
    @SerializedName("promotion_name")
    private String name;
    /**
     * Stored as sent, whatever format the server uses. Nothing here parses or validates either
     * date.
     */
    @SerializedName("submission_date")
    private String submissionDate;
    @SerializedName("purchased_date")
    private String purchasedDate;
    /**
     * These three counts default to 0 when absent, so 0 can mean either none or not reported.
     */
    @SerializedName("current_receipt_count")
    private int currentReceiptCount;
    @SerializedName("max_submissions")
    private int maxSubmissions;
    @SerializedName("qualifying_receipt_count")
    private int qualifyingReceiptCount;
    @SerializedName("slug")
    private String slug;
    /**
     * Kept as an exact decimal. No currency conversion happens here, so pair it with
     * rewardCurrency.
     */
    @SerializedName("reward_value")
    private BigDecimal rewardValue;
    @SerializedName("reward_currency")
    private String rewardCurrency;
    @SerializedName("promotions_per_receipt")
    private int promotionsPerReceipt;
    /**
     * Filled from promotion_type. Its getter is the last method in the class.
     */
    @SerializedName("promotion_type")
    private String type;

    public int currentReceiptCount() {
        return currentReceiptCount;
    }

    public long id() {
        return id;
    }

    public int maxSubmissions() {
        return maxSubmissions;
    }

    @Nullable
    public String name() {
        return name;
    }

    public int promotionsPerReceipt() {
        return promotionsPerReceipt;
    }

    @Nullable
    public String purchasedDate() {
        return purchasedDate;
    }

    public int qualifyingReceiptCount() {
        return qualifyingReceiptCount;
    }

    @Nullable
    public String rewardCurrency() {
        return rewardCurrency;
    }

    @Nullable
    public BigDecimal rewardValue() {
        return rewardValue;
    }

    @Nullable
    public String slug() {
        return slug;
    }

    @Nullable
    public String submissionDate() {
        return submissionDate;
    }

    @Override
    public String toString() {
        // The label printed here is PromotionInfo, not the class name.
        return "PromotionInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", submissionDate='" + submissionDate + '\'' +
                ", purchasedDate='" + purchasedDate + '\'' +
                ", currentReceiptCount=" + currentReceiptCount +
                ", maxSubmissions=" + maxSubmissions +
                ", qualifyingReceiptCount=" + qualifyingReceiptCount +
                ", slug='" + slug + '\'' +
                ", rewardValue=" + rewardValue +
                ", rewardCurrency='" + rewardCurrency + '\'' +
                ", promotionsPerReceipt=" + promotionsPerReceipt +
                ", type='" + type + '\'' +
                '}';
    }

    @Nullable
    public String type() {
        return type;
    }
}
