/*
 * Gson model of one identification entry: a class label, stored as itemClass because class is a
 * Java keyword, and a confidence that reads as 0 when the JSON omits it.
 */
package com.microblink.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RawTextRetailerItem {

    @SerializedName("class")
    private String itemClass;

    @SerializedName("confidence")
    private float confidence;

    @Nullable
    public float confidence() {
        return confidence;
    }

    @Nullable
    public String itemClass() {
        return itemClass;
    }

    @Override
    public String toString() {
        return "IdentifiedRetailerItem{" +
                "itemClass='" + itemClass + '\'' +
                ", confidence=" + confidence +
                '}';
    }
}
