package com.microblink.internal.phone;

import androidx.annotation.Nullable;

/**
 * interface used to format the phone number to a string representation
 */
public interface PhoneNumberFormatter {

    /**
     * Implementations may return null when the number cannot be formatted.
     */
    @Nullable
    String format(PhoneNumber phoneNumber);
}
