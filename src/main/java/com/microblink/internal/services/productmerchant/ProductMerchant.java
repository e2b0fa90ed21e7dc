package com.microblink.internal.services.productmerchant;

import com.google.gson.annotations.SerializedName;

/**
 * A banner that sells the looked-up products, with the probability that it is the receipt's.
 */
public final class ProductMerchant {

    @SerializedName("banner_id")
    private int bannerId;

    @SerializedName("banner_name")
    private String bannerName;

    @SerializedName("probability")
    private float probability;

    public int bannerId() {
        return bannerId;
    }

    public String bannerName() {
        return bannerName;
    }

    public float probability() {
        return probability;
    }
}
