/*
 * One product record decoded by Gson from a lookup response. Each field is filled from the JSON
 * key in its SerializedName annotation, and the getters only return the stored values. Keys
 * missing from the JSON leave object fields null and primitive fields at 0 or false, so a missing
 * id, score or fragsMatched looks the same as a real zero. Instances have no setters and sit
 * inside ProductIntelResult as the matched product, a possible match or a similar product.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public final class ProductIntelProduct {

    private static final double INVALID_PROBABILITY = -1.0;

    @SerializedName("department")
    private String department;
    @SerializedName("frags_matched")
    private int fragsMatched;
    @SerializedName("id")
    private long id;
    @SerializedName("major_category")
    private String majorCategory;
    @SerializedName("probability")
    private final double probability = INVALID_PROBABILITY;
    @SerializedName("score")
    private double score;
    @SerializedName("sub_category")
    private String subCategory;
    @SerializedName("store_brand")
    private boolean storeBrand;
    @SerializedName("sector")
    private String sector;
    /**
     * Gson reads this straight into a BigDecimal, so the decimal digits are kept as sent instead
     * of being rounded through a double.
     */
    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("brand")
    private String brand;
    @SerializedName("category")
    private String category;
    /**
     * Filled from the br_brand key, which is separate from the brand key above. The two can differ
     * or be null independently, and blinkReceiptCategory relates to category in the same way.
     */
    @SerializedName("br_brand")
    private String blinkReceiptBrand;
    @SerializedName("br_category")
    private String blinkReceiptCategory;
    /**
     * Filled from receipt_product_number. The getter keeps the short name rpn.
     */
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
     * Filled from receipt_short_description. toString prints it under the label
     * receiptShortDescription.
     */
    @SerializedName("receipt_short_description")
    private String shortDescription;
    @SerializedName("rewards_group")
    private String rewardsGroup;
    @SerializedName("competitor_rewards_group")
    private String competitorRewardsGroup;
    /**
     * False both when the server sends false and when the is_sensitive key is absent.
     */
    @SerializedName("is_sensitive")
    private boolean sensitive;
    /**
     * Free-form string pairs with no fixed key set in this class. Null, not empty, when the key is
     * absent.
     */
    @SerializedName("extended_fields")
    private Map<String, String> extendedFields;
    /**
     * A list of separate string maps, one map per list entry. Null rather than an empty list when
     * the key is missing.
     */
    @SerializedName("attributes")
    private List<Map<String, String>> attributes;
    @SerializedName("item_type")
    private String itemType;

    @Nullable
    public List<Map<String, String>> attributes() {
        return attributes;
    }

    @Nullable
    public String blinkReceiptBrand() {
        return blinkReceiptBrand;
    }

    @Nullable
    public String blinkReceiptCategory() {
        return blinkReceiptCategory;
    }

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

    /**
     * Zero both for no matched fragments and for a response without frags_matched.
     */
    public int fragsMatched() {
        return fragsMatched;
    }

    /**
     * A missing id key reads as 0. Callers should not treat 0 as a real product id without
     * checking the response.
     */
    public long id() {
        return id;
    }

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @Nullable
    public String itemType() {
        return itemType;
    }

    @Nullable
    public String majorCategory() {
        return majorCategory;
    }

    @Nullable
    public BigDecimal price() {
        return price;
    }

    public double probability() {
        return INVALID_PROBABILITY;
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

    @Nullable
    public String upc() {
        return upc;
    }

    /**
     * Concatenates every field for logging. Strings are quoted, absent values print as null, and
     * nested maps and lists use their own toString.
     */
    @Override
    public String toString() {
        return "ProductIntelProduct{" +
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
                ", blinkReceiptBrand='" + blinkReceiptBrand + '\'' +
                ", blinkReceiptCategory='" + blinkReceiptCategory + '\'' +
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
                ", attributes=" + attributes +
                ", itemType='" + itemType + '\'' +
                '}';
    }
}
