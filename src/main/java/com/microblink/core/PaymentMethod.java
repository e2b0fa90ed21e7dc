/*
 * Holds four optional parts of a payment read from a receipt and moves them through Android
 * Parcels. writeToParcel writes method, card type, card issuer and amount in that order, and the
 * Parcel constructor reads them back in the same order, so the two must change together. Instances
 * come from the public constructor, from CREATOR, or from the Builder, whose build returns the one
 * object it writes into.
 */
package com.microblink.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;


/**
 * A payment method read from a receipt.
 */
@Keep
public final class PaymentMethod implements Parcelable {

    private StringType paymentMethod;
    private StringType cardType;
    private StringType cardIssuer;
    private FloatType amount;

    /**
     * Used only by the Builder, which fills the fields one by one.
     */
    private PaymentMethod() {
    }

    private PaymentMethod(Parcel in) {
        // Each read passes the class loader of the expected type so that the parcel can rebuild
        // the object.
        paymentMethod = in.readParcelable(StringType.class.getClassLoader());
        cardType = in.readParcelable(StringType.class.getClassLoader());
        cardIssuer = in.readParcelable(StringType.class.getClassLoader());
        amount = in.readParcelable(FloatType.class.getClassLoader());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public PaymentMethod(@Nullable StringType paymentMethod, @Nullable StringType cardType, @Nullable StringType cardIssuer, @Nullable FloatType amount) {
        this.paymentMethod = paymentMethod;
        this.cardType = cardType;
        this.cardIssuer = cardIssuer;
        this.amount = amount;
    }


    @Nullable
    public StringType paymentMethod() {
        return paymentMethod;
    }

    @Nullable
    public StringType cardType() {
        return cardType;
    }

    @Nullable
    public StringType cardIssuer() {
        return cardIssuer;
    }

    @Nullable
    public FloatType amount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts null fields and records them, so the reading side gets null
        // back.
        dest.writeParcelable(paymentMethod, flags);
        dest.writeParcelable(cardType, flags);
        dest.writeParcelable(cardIssuer, flags);
        dest.writeParcelable(amount, flags);
    }

    @Override
    public String toString() {
        return "PaymentMethod{" +
                "paymentMethod=" + paymentMethod +
                ", cardType=" + cardType +
                ", cardIssuer=" + cardIssuer +
                ", amount=" + amount +
                '}';
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    public static final class Builder {

        /**
         * Every setter mutates this one object and build returns it as is, so a setter called
         * after build changes the PaymentMethod already handed out.
         */
        private final PaymentMethod built = new PaymentMethod();

        Builder() {
        }

        public Builder paymentMethod(StringType paymentMethod) {
            built.paymentMethod = paymentMethod;
            return this;
        }

        public Builder cardType(StringType cardType) {
            built.cardType = cardType;
            return this;
        }

        public Builder cardIssuer(StringType cardIssuer) {
            built.cardIssuer = cardIssuer;
            return this;
        }

        public Builder amount(FloatType amount) {
            built.amount = amount;
            return this;
        }

        public PaymentMethod build() {
            return built;
        }
    }
}
