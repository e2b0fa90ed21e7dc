/*
 * Gson-mapped holder for one payment entry. Each field is filled by reflection from the JSON key
 * named in its annotation, and any key missing from the payload leaves that field, and its
 * getter's result, null.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.FloatType;
import com.microblink.core.StringType;

/**
 * A container for data about the payment method on a receipt.
 */
public class PaymentMethod {

    /**
     * Wrapper types instead of primitives, so an absent amount stays null rather than becoming 0.
     */
    @SerializedName("amount")
    private FloatType amount;

    @SerializedName("method")
    private StringType method;

    @SerializedName("cardType")
    private StringType cardType;

    @SerializedName("cardIssuer")
    private StringType cardIssuer;

    @Nullable
    public FloatType amount() {
        return amount;
    }

    @Nullable
    public StringType cardIssuer() {
        return cardIssuer;
    }

    @Nullable
    public StringType cardType() {
        return cardType;
    }

    @Nullable
    public StringType method() {
        return method;
    }

    @Override
    public String toString() {
        return "PaymentMethod{" +
            "amount=" + amount +
            ", method=" + method +
            ", cardType=" + cardType +
            ", cardIssuer=" + cardIssuer +
            '}';
    }
}
