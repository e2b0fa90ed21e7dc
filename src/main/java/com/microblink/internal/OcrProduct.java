/*
 * Mutable record for one OCR product line: description, SKU, count and price with numbered second
 * and third variants, per-field confidences, quantity and unit-of-measure values, flags, optional
 * nested sub-products and info lines, and descriptive fields such as brand, UPC and category.
 * Identity for equals and hashCode is only the line number and SKU. matches gives a separate
 * comparison that also checks price and accepts equal descriptions in place of equal SKUs.
 */
package com.microblink.internal;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

@Keep
public final class OcrProduct {
    /**
     * Both prices start at -31000.0 rather than 0, so a total or full price that is never assigned
     * stays distinct from a price of zero.
     */
    public float totalPrice = -31000.0F;
    public float fullPrice = -31000.0F;
    public float fullPriceConfidence;
    public float descriptionConfidence;
    public boolean ignored;
    public boolean notEligible;
    public boolean sensitive;
    public boolean voided;
    public float price;
    public int count;
    public float skuConfidence;
    public float priceConfidence;
    public float descriptionConfidence2;
    public int descriptionCount2;
    public float skuConfidence2;
    public float skuConfidence3;
    public float descriptionPrefixConfidence;
    public float descriptionPostfixConfidence;
    public float skuPrefixConfidence;
    public float skuPostfixConfidence;
    /**
     * The one field shared by equals, hashCode and matches; two distinct products on different
     * lines are never equal and never match.
     */
    public int line;
    public float totalPriceConfidence;
    public float priceAfterCoupons;
    public float priceAfterConfidence;
    public float descriptionConfidence3;
    public int descriptionCount;
    public int count2;
    public float price2;
    public int descriptionCount3;
    public int count3;
    public float price3;
    public float quantity;
    public float quantityConfidence;
    public float uomPrice;
    public float uomPriceConfidence;
    public float uomConfidence;
    public float uomAmountConfidence;
    public float uomAmount;
    /**
     * Starts at -1.0 rather than 0 until assigned.
     */
    public double probability = -1.0;
    public float pricePostFixConfidence;

    /**
     * Nested products of the same type; equals, hashCode and matches ignore them, while toString
     * prints each through its own toString.
     */
    @Nullable
    public ArrayList<OcrProduct> subProducts;
    @Nullable
    public String description;
    @Nullable
    public String description2;
    @Nullable
    public String description3;
    /**
     * Together with line, decides equality; two null SKUs count as equal through Objects.equals.
     */
    @Nullable
    public String sku;
    @Nullable
    public String sku2;
    @Nullable
    public String sku3;
    @Nullable
    public String partialPrice;
    @Nullable
    public String uom;
    @Nullable
    public String brand;
    @Nullable
    public String name;
    @Nullable
    public String imageUrl;
    @Nullable
    public String category;
    @Nullable
    public String upc;
    @Nullable
    public String size;
    @Nullable
    public String rewardsGroup;
    @Nullable
    public String shippingStatus;
    @Nullable
    public String fuzzyRsd;
    @Nullable
    public String fuzzyRpn;
    @Nullable
    public String fuelType;

    @Nullable
    public String pricePostFix;
    @Nullable
    public String skuPrefix;
    @Nullable
    public String skuPostfix;
    @Nullable
    public String descriptionPrefix;
    @Nullable
    public String descriptionPostfix;
    @Nullable
    public String competitorRewardsGroup;

    @Nullable
    public ArrayList<OcrAdditionalLine> infoLines;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OcrProduct product = (OcrProduct) o;
        return line == product.line &&
                Objects.equals(sku, product.sku);
    }

    /**
     * Hashes the same two fields equals compares; because they are public, changing line or sku
     * while the object is in a HashSet or is a HashMap key changes its hash and the entry can no
     * longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(line, sku);
    }

    public boolean matches(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OcrProduct that = (OcrProduct) o;
        return line == that.line &&
                Float.compare(that.price, price) == 0 &&
                (Objects.equals(description, that.description) || Objects.equals(sku, that.sku));
    }

    /**
     * Lists every field and recurses into sub-products and info lines, so output length grows with
     * nesting.
     */
    @Override
    public String toString() {
        return "OcrProduct{" +
                "priceAfterCoupons=" + priceAfterCoupons +
                ", priceAfterConfidence=" + priceAfterConfidence +
                ", description='" + description + '\'' +
                ", descriptionCount=" + descriptionCount +
                ", descriptionConfidence=" + descriptionConfidence +
                ", description2='" + description2 + '\'' +
                ", descriptionCount2=" + descriptionCount2 +
                ", descriptionConfidence2=" + descriptionConfidence2 +
                ", description3='" + description3 + '\'' +
                ", descriptionCount3=" + descriptionCount3 +
                ", descriptionConfidence3=" + descriptionConfidence3 +
                ", line=" + line +
                ", sku='" + sku + '\'' +
                ", count=" + count +
                ", skuConfidence=" + skuConfidence +
                ", sku2='" + sku2 + '\'' +
                ", count2=" + count2 +
                ", skuConfidence2=" + skuConfidence2 +
                ", priceConfidence=" + priceConfidence +
                ", sku3='" + sku3 + '\'' +
                ", count3=" + count3 +
                ", skuConfidence3=" + skuConfidence3 +
                ", price=" + price +
                ", price2=" + price2 +
                ", price3=" + price3 +
                ", partialPrice='" + partialPrice + '\'' +
                ", quantity=" + quantity +
                ", quantityConfidence=" + quantityConfidence +
                ", totalPrice=" + totalPrice +
                ", fullPrice=" + fullPrice +
                ", fullPriceConfidence=" + fullPriceConfidence +
                ", uom='" + uom + '\'' +
                ", uomConfidence=" + uomConfidence +
                ", uomAmount=" + uomAmount +
                ", uomAmountConfidence=" + uomAmountConfidence +
                ", uomPrice=" + uomPrice +
                ", uomPriceConfidence=" + uomPriceConfidence +
                ", ignored=" + ignored +
                ", notEligible=" + notEligible +
                ", totalPriceConfidence=" + totalPriceConfidence +
                ", infoLines=" + infoLines +
                ", brand='" + brand + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", category='" + category + '\'' +
                ", upc='" + upc + '\'' +
                ", size='" + size + '\'' +
                ", rewardsGroup='" + rewardsGroup + '\'' +
                ", competitorRewardsGroup='" + competitorRewardsGroup + '\'' +
                ", shippingStatus='" + shippingStatus + '\'' +
                ", fuzzyRsd='" + fuzzyRsd + '\'' +
                ", fuzzyRpn='" + fuzzyRpn + '\'' +
                ", voided=" + voided +
                ", probability=" + probability +
                ", sensitive=" + sensitive +
                ", fuelType='" + fuelType + '\'' +
                ", subProducts=" + subProducts +
                ", descriptionPrefix='" + descriptionPrefix + '\'' +
                ", descriptionPrefixConfidence=" + descriptionPrefixConfidence +
                ", descriptionPostfix='" + descriptionPostfix + '\'' +
                ", descriptionPostfixConfidence=" + descriptionPostfixConfidence +
                ", pricePostFix='" + pricePostFix + '\'' +
                ", pricePostFixConfidence=" + pricePostFixConfidence +
                ", skuPrefix='" + skuPrefix + '\'' +
                ", skuPrefixConfidence=" + skuPrefixConfidence +
                ", skuPostfix='" + skuPostfix + '\'' +
                ", skuPostfixConfidence=" + skuPostfixConfidence +
                '}';
    }
}
