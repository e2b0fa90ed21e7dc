/*
 * Parcels each constant as its ordinal, so writeToParcel and CREATOR agree only while the
 * constants keep their order.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The kind of a coupon line on a receipt.
 */
@Keep
public enum CouponType implements Parcelable {
    UNKNOWN,
    COUPON,
    DISCOUNT;

    public static final Creator<CouponType> CREATOR = new Creator<CouponType>() {
        @Override
        public CouponType createFromParcel(Parcel source) {
            // An index from a parcel written with a different constant order gives the wrong type,
            // and an index of 3 or more throws ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public CouponType[] newArray(int size) {
            return new CouponType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
