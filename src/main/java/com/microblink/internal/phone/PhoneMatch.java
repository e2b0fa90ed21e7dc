/*
 * Wraps one PhoneNumber so that matches compare, hash and print by that number alone.
 */
package com.microblink.internal.phone;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A phone number read on a receipt, to look its merchant up by.
 */
public final class PhoneMatch {

    private final PhoneNumber phoneNumber;

    public PhoneMatch(@NonNull PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumber phoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes this null-tolerant, so two matches both built with a null number
        // are equal.
        return this == o || o instanceof PhoneMatch && Objects.equals(phoneNumber, ((PhoneMatch) o).phoneNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(phoneNumber);
    }

    @Override
    public String toString() {
        return "PhoneMatch{phoneNumber=" + phoneNumber + '}';
    }
}
