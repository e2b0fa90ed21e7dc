/*
 * One entry of the lookup response's results list: the chosen product, alternative candidates,
 * fuzzy-match strings, a sensitivity flag and nested subproducts of the same type, all filled by
 * Gson. productIndex() turns the two index strings into an int. When neither string gives a usable
 * number it falls back to INVALID_PRODUCT_INDEX.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.util.List;

public final class ProductIntelResult {

    /**
     * Returned by productIndex() when no index string can be used. It is negative, so it cannot be
     * mistaken for a list position.
     */
    public static final int INVALID_PRODUCT_INDEX = -10;

    @SerializedName("index")
    @Nullable
    private String index;
    @SerializedName("product_index")
    @Nullable
    private String productIndex;
    @SerializedName("similar_products")
    @Nullable
    private List<ProductIntelProduct> suggestions;
    @SerializedName("product_data")
    @Nullable
    private ProductIntelProduct product;
    @SerializedName("possible_matches")
    @Nullable
    private List<ProductIntelProduct> possibleMatches;
    @SerializedName("is_sensitive")
    private boolean sensitive;
    @SerializedName("fuzzy_rsd")
    @Nullable
    private String fuzzyRsd;
    @SerializedName("fuzzy_rpn")
    @Nullable
    private String fuzzyRpn;
    /**
     * Recursive, so each subproduct can carry its own product, matches and further subproducts.
     * Null when the key is absent.
     */
    @SerializedName("subproducts")
    private List<ProductIntelResult> subproducts;

    @Nullable
    public String fuzzyRpn() {
        return fuzzyRpn;
    }

    @Nullable
    public String fuzzyRsd() {
        return fuzzyRsd;
    }

    @Nullable
    public List<ProductIntelProduct> possibleMatches() {
        return possibleMatches;
    }

    @Nullable
    public ProductIntelProduct product() {
        return product;
    }

    /**
     * Tries product_index first and index only when product_index is null or empty. For example,
     * productIndex "" with index "3" gives 3. A non-numeric product_index such as "abc" throws
     * before index is tried, so the method returns -10 even if index holds a valid number.
     */
    public int productIndex() {
        try {
            if (!StringUtils.isNullOrEmpty(productIndex)) {
                return Integer.parseInt(productIndex);
            }
            if (!StringUtils.isNullOrEmpty(index)) {
                return Integer.parseInt(index);
            }
            return INVALID_PRODUCT_INDEX;
        } catch (Exception e) {
            // Index is not a valid number
            LogcatManager.event().exception(() -> e);
            // The parse failure is logged before the sentinel is returned, so a bad index never
            // reaches the caller as an exception.
            return INVALID_PRODUCT_INDEX;
        }
    }

    public boolean sensitive() {
        return sensitive;
    }

    @Nullable
    public List<ProductIntelResult> subproducts() {
        return subproducts;
    }

    @Nullable
    public List<ProductIntelProduct> suggestions() {
        return suggestions;
    }

    @Override
    public String toString() {
        return "ProductIntelResult{" +
                "index='" + index + '\'' +
                ", productIndex='" + productIndex + '\'' +
                ", suggestions=" + suggestions +
                ", product=" + product +
                ", possibleMatches=" + possibleMatches +
                ", sensitive=" + sensitive +
                ", fuzzyRsd='" + fuzzyRsd + '\'' +
                ", fuzzyRpn='" + fuzzyRpn + '\'' +
                ", subproducts=" + subproducts +
                '}';
    }
}
