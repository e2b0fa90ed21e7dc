/*
 * Lists the retailers the SDK knows, each with a numeric id and banner id, and maps a banner id
 * back to its constant. Constants are parcelled by ordinal, so their declaration order is part of
 * the parcel format.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Retailers the SDK treats on their own, each with its id and banner id.
 */
@Keep
public enum Retailer implements Parcelable {
    UNKNOWN(0, 0),
    AMAZON(1, 1),
    COSTCO(2, 2),
    BURGER_KING(3, 3),
    POPEYES(4, 4),
    PETCO(5, 5);

    private final int id;
    private final int bannerId;

    Retailer(int id, int bannerId) {
        this.id = id;
        this.bannerId = bannerId;
    }

    public int id() {
        return id;
    }

    public int bannerId() {
        return bannerId;
    }

    /**
     * The retailer of the given banner id, or UNKNOWN.
     */
    public static Retailer fromBannerId(int bannerId) {
        // Scans the constants in order and returns the first one with that banner id. Any
        // unmatched id, such as 9, gives UNKNOWN.
        for (Retailer retailer : values()) {
            if (retailer.bannerId == bannerId) {
                return retailer;
            }
        }
        return UNKNOWN;
    }

    public static final Creator<Retailer> CREATOR = new Creator<Retailer>() {
        @Override
        public Retailer createFromParcel(Parcel source) {
            // Reads the ordinal that writeToParcel wrote. An ordinal outside 0 to 5 throws
            // ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public Retailer[] newArray(int size) {
            return new Retailer[size];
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
