/*
 * Parcelable value for a coupon: its type, amount, SKU, description and a related product index.
 * Equality and hashing use only the type and the SKU. Coupons that differ only in amount,
 * description or index therefore compare equal and collapse in hash sets. The Parcel constructor
 * reads fields in the order writeToParcel writes them.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Objects;

@Keep
public final class Coupon implements Parcelable {

    private final CouponType couponType;
    private final FloatType amount;
    private final StringType sku;
    private final StringType description;

    /**
     * The four-argument constructor passes -1 here.
     */
    private int relatedProductIndex = -1;

    public Coupon(final @Nullable CouponType type,
                  final @Nullable FloatType amount,
                  final @Nullable StringType sku,
                  final @Nullable StringType description) {
        this(type, amount, sku, description, -1);
    }

    /**
     * Every field is stored as given; no check ties relatedProductIndex to any product list.
     */
    public Coupon(final @Nullable CouponType type,
                  final @Nullable FloatType amount,
                  final @Nullable StringType sku,
                  final @Nullable StringType description,
                  final int relatedProductIndex) {
        this.amount = amount;
        this.couponType = type;
        this.sku = sku;
        this.description = description;
        this.relatedProductIndex = relatedProductIndex;
    }

    public Coupon(Parcel in) {
        couponType = in.readParcelable(CouponType.class.getClassLoader());
        amount = in.readParcelable(FloatType.class.getClassLoader());
        sku = in.readParcelable(StringType.class.getClassLoader());
        description = in.readParcelable(StringType.class.getClassLoader());
        relatedProductIndex = in.readInt();
    }

    @Nullable
    public FloatType amount() {
        return this.amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Coupon.class != o.getClass()) return false;
        Coupon coupon = (Coupon) o;
        // The type is compared by reference and the SKU with Objects.equals, so two null SKUs
        // match. For example, two coupons with the same type and a null SKU but amounts of 1.00
        // and 2.00 are equal.
        return couponType == coupon.couponType && Objects.equals(sku, coupon.sku);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal coupons land in the same
        // bucket.
        return Objects.hash(couponType, sku);
    }

    public int relatedProductIndex() {
        return relatedProductIndex;
    }

    @Nullable
    public StringType sku() {
        return this.sku;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "couponType=" + couponType +
                ", amount=" + amount +
                ", sku=" + sku +
                ", description=" + description +
                ", relatedProductIndex=" + relatedProductIndex +
                '}';
    }

    @Nullable
    public CouponType type() {
        return this.couponType;
    }

    public int describeContents() {
        return 0;
    }

    @Nullable
    public StringType description() {
        return description;
    }

    /**
     * Returns null rather than the text "null" when no type is set.
     */
    @Nullable
    public String typeToString() {
        return couponType != null ? couponType.toString() : null;
    }

    /**
     * The order must match the Parcel constructor: type, amount, SKU, description, then index.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(couponType, flags);
        dest.writeParcelable(amount, flags);
        dest.writeParcelable(sku, flags);
        dest.writeParcelable(description, flags);
        dest.writeInt(relatedProductIndex);
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

}
