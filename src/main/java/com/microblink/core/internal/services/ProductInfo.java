/*
 * Gson model of one product line in an email order, with quantity and prices, product number and
 * description, naming, category, size, codes and two reward-group labels. subProducts nests
 * further ProductInfo items, so a line can form a tree. Only getters exist, so after parsing
 * nothing in this class changes the values.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public final class ProductInfo {

    // Boxed Float so a missing value stays null, distinct from 0; unitPrice and totalPrice follow
    // the same rule.
    @SerializedName("quantity")
    @Nullable
    private Float quantity;

    @SerializedName("unit_price")
    @Nullable
    private Float unitPrice;

    @SerializedName("total_price")
    @Nullable
    private Float totalPrice;

    // These keys carry an e_receipt_ prefix, unlike PossibleProduct, which reads
    // receipt_product_number and receipt_short_description; the JSON names must be kept exactly.
    @SerializedName("e_receipt_product_number")
    private String productNumber;

    @SerializedName("e_receipt_short_description")
    private String description;

    @SerializedName("uom")
    private String uom;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("brand_name")
    private String brandName;

    @SerializedName("category")
    private String category;

    @SerializedName("size")
    private String size;

    @SerializedName("upc")
    private String upc;

    @SerializedName("image_url")
    private String imageUrl;

    // Both reward-group values are kept as plain strings, with no parsing here.
    @SerializedName("fetch_rewards_group")
    private String fetchRewardsGroup;

    @SerializedName("fetch_competitor_rewards_group")
    private String fetchCompetitorRewardsGroup;

    @SerializedName("shipping_status")
    private String shippingStatus;

    // Gson fills nested items with this same mapping to any depth; the field is null when the key
    // is absent, and the camelCase key must be kept as written.
    @SerializedName("subProducts")
    private List<ProductInfo> subProducts;

    @Nullable
    public String brandName() {
        return brandName;
    }

    @Nullable
    public String category() {
        return category;
    }

    @Nullable
    public String description() {
        return description;
    }

    @Nullable
    public String fetchCompetitorRewardsGroup() {
        return fetchCompetitorRewardsGroup;
    }

    @Nullable
    public String fetchRewardsGroup() {
        return fetchRewardsGroup;
    }

    @Nullable
    public String imageUrl() {
        return imageUrl;
    }

    @Nullable
    public String productName() {
        return productName;
    }

    @Nullable
    public String productNumber() {
        return productNumber;
    }

    // For example, a reply without "quantity" gives null here, while one with 0 gives 0.0.
    @Nullable
    public Float quantity() {
        return quantity;
    }

    @Nullable
    public String shippingStatus() {
        return shippingStatus;
    }

    @Nullable
    public String size() {
        return size;
    }

    @Nullable
    public List<ProductInfo> subProducts() {
        return subProducts;
    }

    // Prints subProducts through their own toString, so the output recurses through the whole tree
    // and grows with nesting.
    @Override
    public String toString() {
        return "ProductInfo{" +
                "quantity=" + quantity +
                ", unitPrice=" + unitPrice +
                ", totalPrice=" + totalPrice +
                ", productNumber='" + productNumber + '\'' +
                ", description='" + description + '\'' +
                ", uom='" + uom + '\'' +
                ", productName='" + productName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", category='" + category + '\'' +
                ", size='" + size + '\'' +
                ", upc='" + upc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", fetchRewardsGroup='" + fetchRewardsGroup + '\'' +
                ", fetchCompetitorRewardsGroup='" + fetchCompetitorRewardsGroup + '\'' +
                ", shippingStatus='" + shippingStatus + '\'' +
                ", subProducts=" + subProducts +
                '}';
    }

    @Nullable
    public Float totalPrice() {
        return totalPrice;
    }

    @Nullable
    public Float unitPrice() {
        return unitPrice;
    }

    @Nullable
    public String uom() {
        return uom;
    }

    @Nullable
    public String upc() {
        return upc;
    }

}
