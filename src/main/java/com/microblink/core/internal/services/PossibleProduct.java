/*
 * Gson model of one candidate product, holding identifiers, naming, a category hierarchy, price,
 * match scores, reward-group labels and free-form extended fields. It has only getters, so values
 * are fixed once parsed. Keys absent from the JSON leave objects null and primitives at their
 * defaults, except probability, which starts at -1.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Map;

public final class PossibleProduct {

    @SerializedName("department")
    private String department;

    /**
     * A missing "frags_matched" reads as 0, the same as a sent 0.
     */
    @SerializedName("frags_matched")
    private int fragsMatched;

    @SerializedName("id")
    private long id;

    @SerializedName("major_category")
    private String majorCategory;

    /**
     * Gson creates this class through its implicit no-argument constructor, so the -1 survives
     * when "probability" is absent and lets callers tell a missing value from a sent 0; score has
     * no such marker.
     */
    @SerializedName("probability")
    private double probability = -1D;

    @SerializedName("score")
    private double score;

    @SerializedName("sub_category")
    private String subCategory;

    @SerializedName("store_brand")
    private boolean storeBrand;

    @SerializedName("sector")
    private String sector;

    /**
     * BigDecimal keeps the parsed decimal exactly, unlike the Float prices in ProductInfo and
     * Mailbox; null when the key is absent.
     */
    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("brand")
    private String brand;

    @SerializedName("category")
    private String category;

    @SerializedName("receipt_product_number")
    private String rpn;

    @SerializedName("upc")
    private String upc;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("size")
    private String size;

    /**
     * toString labels this receiptShortDescription, after its JSON key rather than its field name.
     */
    @SerializedName("receipt_short_description")
    private String shortDescription;

    @SerializedName("rewards_group")
    private String rewardsGroup;

    @SerializedName("competitor_rewards_group")
    private String competitorRewardsGroup;

    /**
     * A missing "is_sensitive" reads as false; storeBrand behaves the same way.
     */
    @SerializedName("is_sensitive")
    private boolean sensitive;

    /**
     * Arbitrary string pairs exactly as sent; null rather than an empty map when the key is
     * absent, so check before iterating.
     */
    @SerializedName("extended_fields")
    private Map<String, String> extendedFields;

    @Nullable
    public String brand() {
        return brand;
    }

    @Nullable
    public String category() {
        return category;
    }

    @Nullable
    public String competitorRewardsGroup() {
        return competitorRewardsGroup;
    }

    @Nullable
    public String department() {
        return department;
    }

    @Nullable
    public Map<String, String> extendedFields() {
        return extendedFields;
    }

    public int fragsMatched() {
        return fragsMatched;
    }

    /**
     * Primitive long, so a missing "id" reads as 0.
     */
    public long id() {
        return id;
    }

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @Nullable
    public String majorCategory() {
        return majorCategory;
    }

    @Nullable
    public BigDecimal price() {
        return price;
    }

    /**
     * Returns -1 when the reply had no probability; see the field default.
     */
    public double probability() {
        return probability;
    }

    @Nullable
    public String productName() {
        return productName;
    }

    @Nullable
    public String rewardsGroup() {
        return rewardsGroup;
    }

    @Nullable
    public String rpn() {
        return rpn;
    }

    public double score() {
        return score;
    }

    @Nullable
    public String sector() {
        return sector;
    }

    public boolean sensitive() {
        return sensitive;
    }

    @Nullable
    public String shortDescription() {
        return shortDescription;
    }

    @Nullable
    public String size() {
        return size;
    }

    public boolean storeBrand() {
        return storeBrand;
    }

    @Nullable
    public String subCategory() {
        return subCategory;
    }

    /**
     * Prints every field; price uses BigDecimal.toString, which can show exponent notation such as
     * 1E+1 for some scales.
     */
    @Override
    public String toString() {
        return "PossibleProduct{" +
                "department='" + department + '\'' +
                ", fragsMatched=" + fragsMatched +
                ", id=" + id +
                ", majorCategory='" + majorCategory + '\'' +
                ", probability=" + probability +
                ", score=" + score +
                ", subCategory='" + subCategory + '\'' +
                ", storeBrand=" + storeBrand +
                ", sector='" + sector + '\'' +
                ", price=" + price +
                ", brand='" + brand + '\'' +
                ", category='" + category + '\'' +
                ", rpn='" + rpn + '\'' +
                ", upc='" + upc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", size='" + size + '\'' +
                ", receiptShortDescription='" + shortDescription + '\'' +
                ", rewardsGroup='" + rewardsGroup + '\'' +
                ", competitorRewardsGroup='" + competitorRewardsGroup + '\'' +
                ", sensitive=" + sensitive +
                ", extendedFields=" + extendedFields +
                '}';
    }

    @Nullable
    public String upc() {
        return upc;
    }

}
