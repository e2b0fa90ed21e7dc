/*
 * Holds one shipment's status text and product list, filled in through Builder or read from a
 * Parcel. writeToParcel writes the status and then the typed product list, and the Parcel
 * constructor must read them in that same order. Builder writes straight into the one Shipment it
 * owns, and build returns that same object, so setter calls made after build still change it. The
 * product list is stored as passed, not copied.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * A shipment of an e-receipt order with its products.
 */
@Keep
public final class Shipment implements Parcelable {

    private String status;
    private List<Product> products;

    private Shipment() {
    }

    private Shipment(Parcel in) {
        status = in.readString();
        products = in.createTypedArrayList(Product.CREATOR);
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    @Nullable
    public String status() {
        return status;
    }

    @NonNull
    public List<Product> products() {
        // A null list, whether never set or read back from a Parcel that held none, comes back as
        // an empty list, so callers need no null check.
        return products != null ? products : Collections.emptyList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeTypedList(products);
    }

    @Override
    public String toString() {
        return "Shipment{" +
                "status=" + status +
                ", products=" + products +
                '}';
    }

    public static final Creator<Shipment> CREATOR = new Creator<Shipment>() {
        @Override
        public Shipment createFromParcel(Parcel source) {
            return new Shipment(source);
        }

        @Override
        public Shipment[] newArray(int size) {
            return new Shipment[size];
        }
    };

    public static final class Builder {

        private final Shipment built = new Shipment();

        Builder() {
        }

        public Builder status(String status) {
            built.status = status;
            return this;
        }

        public Builder products(List<Product> products) {
            built.products = products;
            return this;
        }

        public Shipment build() {
            return built;
        }
    }
}
