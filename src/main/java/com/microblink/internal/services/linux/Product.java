/*
 * Gson-mapped product line from a recognition payload, read through getters. The structure is
 * recursive: subProducts holds further Product objects of any depth, and infoLines holds per-line
 * extra data. Object fields stay null when their key is absent, while the int and boolean fields
 * fall back to 0 and false, so a missing key cannot be told apart from an explicit zero or false.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.microblink.core.FloatType;
import com.microblink.core.StringType;

import java.util.List;

public final class Product {

    /**
     * Defaults to 0 when "line" is absent from the JSON.
     */
    @SerializedName("line")
    private int line;

    @SerializedName("fullPrice")
    private FloatType fullPrice;

    @SerializedName("price")
    private FloatType price;

    @SerializedName("qty")
    private FloatType quantity;

    /**
     * The key here is snake_case while most other keys are camelCase; the annotation must match
     * the payload key exactly or the field stays null.
     */
    @SerializedName("fuel_type")
    private String fuelType;

    @SerializedName("rpn")
    private StringType rpn;

    @SerializedName("rsd")
    private StringType rsd;

    @SerializedName("totalPrice")
    private FloatType totalPrice;

    @SerializedName("uom")
    private StringType uom;

    @SerializedName("uomPrice")
    private FloatType uomPrice;

    @SerializedName("uomAmount")
    private FloatType uomAmount;

    @SerializedName("infoLines")
    private List<InfoLine> infoLines;

    /**
     * Both flags read false when their keys are missing, the same as an explicit false.
     */
    @SerializedName("ignored")
    private boolean ignored;

    @SerializedName("not_eligible")
    private boolean notEligible;

    /**
     * The prefix and postfix fields are plain Strings, unlike rsd and rpn themselves, which use
     * the StringType wrapper.
     */
    @SerializedName("rsd_prefix")
    private String rsdPrefix;

    @SerializedName("rsd_postfix")
    private String rsdPostfix;

    @SerializedName("rpn_prefix")
    private String rpnPrefix;

    @SerializedName("rpn_postfix")
    private String rpnPostfix;

    @SerializedName("price_postfix")
    private String pricePostFix;

    /**
     * Gson builds each nested entry as a full Product, so sub-products can carry their own
     * subProducts and infoLines.
     */
    @SerializedName("subProducts")
    private List<Product> subProducts;

    @Nullable
    public String fuelType() {
        return fuelType;
    }

    @Nullable
    public FloatType fullPrice() {
        return fullPrice;
    }

    public boolean ignored() {
        return ignored;
    }

    @Nullable
    public List<InfoLine> infoLines() {
        // Returns the field's own list, so changes a caller makes to it show up in this object.
        return infoLines;
    }

    public int line() {
        return line;
    }

    public boolean notEligible() {
        return notEligible;
    }

    @Nullable
    public FloatType price() {
        return price;
    }

    @Nullable
    public String pricePostFix() {
        return pricePostFix;
    }

    @Nullable
    public FloatType quantity() {
        return quantity;
    }

    @Nullable
    public StringType rpn() {
        return rpn;
    }

    @Nullable
    public String rpnPostfix() {
        return rpnPostfix;
    }

    @Nullable
    public String rpnPrefix() {
        return rpnPrefix;
    }

    @Nullable
    public StringType rsd() {
        return rsd;
    }

    @Nullable
    public String rsdPostfix() {
        return rsdPostfix;
    }

    @Nullable
    public String rsdPrefix() {
        return rsdPrefix;
    }

    @Nullable
    public List<Product> subProducts() { return subProducts; }

    /**
     * Calls toString on infoLines and on every nested subProduct, so the output grows with the
     * depth of the tree.
     */
    @Override
    public String toString() {
        return "Product{" +
            "line=" + line +
            ", fullPrice=" + fullPrice +
            ", price=" + price +
            ", quantity=" + quantity +
            ", fuelType='" + fuelType + '\'' +
            ", rpn=" + rpn +
            ", rsd=" + rsd +
            ", totalPrice=" + totalPrice +
            ", uom=" + uom +
            ", uomPrice=" + uomPrice +
            ", uomAmount=" + uomAmount +
            ", infoLines=" + infoLines +
            ", ignored=" + ignored +
            ", notEligible=" + notEligible +
            ", rsdPrefix='" + rsdPrefix + '\'' +
            ", rsdPostfix='" + rsdPostfix + '\'' +
            ", rpnPrefix='" + rpnPrefix + '\'' +
            ", rpnPostfix='" + rpnPostfix + '\'' +
            ", pricePostfix='" + pricePostFix + '\'' +
        ", subProducts=" + subProducts +
        '}';
    }

    @Nullable
    public FloatType totalPrice() {
        return totalPrice;
    }

    @Nullable
    public StringType uom() {
        return uom;
    }

    @Nullable
    public FloatType uomPrice() {
        return uomPrice;
    }
}
