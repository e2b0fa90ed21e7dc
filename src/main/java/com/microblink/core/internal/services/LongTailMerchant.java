/*
 * Immutable holder of the inputs of one long tail merchant lookup: a merchant name guess and its
 * address, city, state, zip code and phone number. All are nullable and stored without checks.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

/**
 * What a long tail merchant lookup is asked with.
 */
public final class LongTailMerchant {

    private final String merchantGuess;
    private final String address;
    private final String city;
    private final String state;
    private final String zipCode;
    private final String phoneNumber;

    /**
     * There are six String parameters in a fixed order, so swapping two of them, such as city and
     * state, compiles and leaves each value under the other's getter.
     */
    public LongTailMerchant(@Nullable String merchantGuess, @Nullable String address, @Nullable String city,
                            @Nullable String state, @Nullable String zipCode, @Nullable String phoneNumber) {
        this.merchantGuess = merchantGuess;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
    }

    @Nullable public String merchantGuess() { return merchantGuess; }
    @Nullable public String address() { return address; }
    @Nullable public String city() { return city; }
    @Nullable public String state() { return state; }
    @Nullable public String zipCode() { return zipCode; }
    @Nullable public String phoneNumber() { return phoneNumber; }
}
