/*
 * Gson model of one discount entry in a recognition reply: each field is filled from the JSON key
 * in its @SerializedName, the getters hand the stored values on to the discount mapper, and
 * toString prints them all. The object fields stay null when their key is missing, while line,
 * being an int, falls back to 0.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.FloatType;
import com.microblink.core.StringType;

public class Discount {

    @SerializedName("description")
    @Nullable
    private StringType description;
    @SerializedName("line")
    private int line;
    @SerializedName("price")
    @Nullable
    private FloatType price;
    @SerializedName("sku")
    @Nullable
    private StringType sku;
    @SerializedName("type")
    @Nullable
    private StringType type;

    @Override
    public String toString() {
        return "Discount{" +
                "description=" + description +
                ", line=" + line +
                ", price=" + price +
                ", sku=" + sku +
                ", type=" + type +
                '}';
    }

    @Nullable
    public StringType description() {
        return description;
    }

    public int line() {
        return line;
    }

    @Nullable
    public FloatType price() {
        return price;
    }

    @Nullable
    public StringType sku() {
        return sku;
    }

    @Nullable
    public StringType type() {
        return type;
    }

}
