/*
 * An empty Parcelable settings object that is made only through its Builder; parceling writes
 * nothing, and reading back creates a fresh instance.
 */
package com.microblink;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * How a scan looks its merchant up (part of ScanOptions); it has no settings of its own yet.
 */
@Keep
public final class MerchantConfiguration implements Parcelable {

    /**
     * The constructor is private and the Builder's is package-private, so outside the package
     * newBuilder().build() is the only way to get one.
     */
    private MerchantConfiguration() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There are no fields, so nothing is written; createFromParcel reads nothing, which keeps the
     * two in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<MerchantConfiguration> CREATOR = new Creator<MerchantConfiguration>() {
        @Override
        public MerchantConfiguration createFromParcel(Parcel source) {
            return new MerchantConfiguration();
        }

        @Override
        public MerchantConfiguration[] newArray(int size) {
            return new MerchantConfiguration[size];
        }
    };

    public static final class Builder {

        Builder() {
        }

        public MerchantConfiguration build() {
            return new MerchantConfiguration();
        }
    }
}
