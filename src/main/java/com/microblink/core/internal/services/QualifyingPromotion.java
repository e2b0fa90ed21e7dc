/*
 * Gson model for one promotion in a validation response: the promotion details, errors for that
 * promotion, and the indices of matched products. Each field reads null when its JSON key is
 * absent, and there are no setters.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class QualifyingPromotion {

    @SuppressWarnings("unused")
    @SerializedName("promotion")
    private PromoInfo promotion;
    @SuppressWarnings("unused")
    @SerializedName("errors")
    private List<PromotionException> errors;
    @SuppressWarnings("unused")
    @SerializedName("qualified_product_indices")
    private List<Integer> qualifiedProductIndices;

    public @Nullable List<PromotionException> errors() {
        return errors;
    }

    /**
     * Exposes the JSON list qualified_product_indices under a shorter name; the list itself is
     * returned, not a copy.
     */
    public @Nullable List<Integer> productIndices() {
        return qualifiedProductIndices;
    }

    public @Nullable PromoInfo promotion() {
        return promotion;
    }

    @Override
    public String toString() {
        return "QualifyingPromotion{" +
                "promotion=" + promotion +
                ", errors=" + errors +
                ", productIndices=" + qualifiedProductIndices +
                '}';
    }
}
