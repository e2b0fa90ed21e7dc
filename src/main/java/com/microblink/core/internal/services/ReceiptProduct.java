package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson model of one product line on a receipt. Fields are filled only by deserialization and there
 * are no setters. Every accessor returns the stored reference, so the list and map it hands out
 * are the instance's own.
 */
public final class ReceiptProduct
{
    /**
     * Prices are binary floats, so a value such as 2.99 is held only approximately; compare with a
     * tolerance rather than ==. A missing key leaves these fields at 0 or false.
     */
    @SerializedName( "regular_price" )
    private float regularPrice;
    @SerializedName( "discounted" )
    private boolean discounted;
    @SerializedName( "clearance" )
    private boolean clearance;
    @SerializedName( "purchased_price" )
    private float purchasedPrice;

    @SerializedName( "id" )
    private long id;
    @SerializedName( "receipt_id" )
    private long receiptId;
    @SerializedName( "product_id" )
    private long productId;

    @SerializedName( "receipt_product_number" )
    private String productNumber;
    @SerializedName( "receipt_short_description" )
    private String shortDescription;

    /**
     * Boxed so an absent key stays null and can be told apart from an explicit 0, unlike the
     * primitive price fields above.
     */
    @SerializedName( "unit_quantity" )
    private Float quantity;
    @SerializedName( "unit_price" )
    private Float unitPrice;
    @SerializedName( "index" )
    private int index;
    @SerializedName( "qualified_to_promotion" )
    private boolean qualifiedToPromotion;

    @SerializedName( "fetch_competitor_rewards_group" )
    private String fetchCompetitorRewardsGroup;
    @SerializedName( "fetch_rewards_group" )
    private String fetchRewardsGroup;

    @SerializedName( "size" )
    private String size;

    @SerializedName( "product_name" )
    private String productName;
    @SerializedName( "brand" )
    private String brand;
    @SerializedName( "category" )
    private String category;
    @SerializedName( "upc" )
    private String upc;
    @SerializedName( "image_url" )
    private String imageUrl;
    @SerializedName( "unit_of_measure" )
    private String unitOfMeasure;
    @SerializedName( "fuel_type" )
    private String fuelType;

    /**
     * Same type nested, so a product can carry its own subproducts to any depth. Null, not an
     * empty list, when the key is absent.
     */
    @SerializedName( "subproducts" )
    private List< ReceiptProduct > subProducts;
    @SerializedName( "is_sensitive" )
    private boolean sensitive;
    /**
     * Free-form string pairs; null when the key is absent.
     */
    @SerializedName( "extended_fields" )
    private Map< String, String > extendedFields;

    @Nullable
    public String brand()
    {
        return brand;
    }

    @Nullable
    public String category()
    {
        return category;
    }

    public boolean clearance()
    {
        return clearance;
    }

    public boolean discounted()
    {
        return discounted;
    }

    @Nullable
    public Map< String, String > extendedFields()
    {
        return extendedFields;
    }

    @Nullable
    public String fetchCompetitorRewardsGroup()
    {
        return fetchCompetitorRewardsGroup;
    }

    @Nullable
    public String fuelType()
    {
        return fuelType;
    }

    @Nullable
    public String getFetchRewardsGroup()
    {
        return fetchRewardsGroup;
    }

    public long id()
    {
        return id;
    }

    @Nullable
    public String imageUrl()
    {
        return imageUrl;
    }

    public int index()
    {
        return index;
    }

    public long productId()
    {
        return productId;
    }

    @Nullable
    public String productName()
    {
        return productName;
    }

    @Nullable
    public String productNumber()
    {
        return productNumber;
    }

    public float purchasedPrice()
    {
        return purchasedPrice;
    }

    public boolean qualifiedToPromotion()
    {
        return qualifiedToPromotion;
    }

    @Nullable
    public Float quantity()
    {
        return quantity;
    }

    public long receiptId()
    {
        return receiptId;
    }

    public float regularPrice()
    {
        return regularPrice;
    }

    public boolean sensitive()
    {
        return sensitive;
    }

    @Nullable
    public String shortDescription()
    {
        return shortDescription;
    }

    @Nullable
    public String size()
    {
        return size;
    }

    @Nullable
    public List< ReceiptProduct > subProducts()
    {
        return subProducts;
    }

    /**
     * Recurses through subProducts, so deep nesting gives a long string. A null text field prints
     * as 'null' inside the quotes.
     */
    @Override
    public String toString()
    {
        return "ReceiptProduct{" +
                "regularPrice=" + regularPrice +
                ", discounted=" + discounted +
                ", clearance=" + clearance +
                ", purchasedPrice=" + purchasedPrice +
                ", id=" + id +
                ", receiptId=" + receiptId +
                ", productId=" + productId +
                ", productNumber='" + productNumber + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", quantity=" + quantity +
                ", unitPrice=" + unitPrice +
                ", index=" + index +
                ", qualifiedToPromotion=" + qualifiedToPromotion +
                ", fetchCompetitorRewardsGroup='" + fetchCompetitorRewardsGroup + '\'' +
                ", fetchRewardsGroup='" + fetchRewardsGroup + '\'' +
                ", size='" + size + '\'' +
                ", productName='" + productName + '\'' +
                ", brand='" + brand + '\'' +
                ", category='" + category + '\'' +
                ", upc='" + upc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", unitOfMeasure='" + unitOfMeasure + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", subProducts=" + subProducts +
                ", sensitive=" + sensitive +
                ", extendedFields=" + extendedFields +
                '}';
    }

    @Nullable
    public String unitOfMeasure()
    {
        return unitOfMeasure;
    }

    @Nullable
    public Float unitPrice()
    {
        return unitPrice;
    }

    @Nullable
    public String upc()
    {
        return upc;
    }
}
