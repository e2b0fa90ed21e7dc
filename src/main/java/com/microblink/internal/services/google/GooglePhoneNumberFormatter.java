/*
 * Turns a PhoneNumber into a plus-prefixed string by removing brackets and turning dashes into
 * spaces. It returns null for a null number, an empty number, or any exception. For example,
 * "(555) 123-4567" with country code 1 becomes "555 123 4567" and then "+1555 123 4567". No
 * separator is placed after the country code.
 */
package com.microblink.internal.services.google;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;
import com.microblink.internal.phone.PhoneNumber;
import com.microblink.internal.phone.PhoneNumberFormatter;
import com.microblink.logcat.LogcatManager;

public final class GooglePhoneNumberFormatter implements PhoneNumberFormatter {
    @Nullable
    @Override
    public String format(@Nullable PhoneNumber number) {
        if (number != null) {
            String rawNumber = number.number();
            if (!StringUtils.isNullOrEmpty(rawNumber)) {
                try {
                    rawNumber = rawNumber.replace("-", " ");
                    rawNumber = rawNumber.replace("(", "");
                    rawNumber = rawNumber.replace(")", "");
                    return "+" + number.countryCode() +
                            rawNumber;
                } catch (Exception e) {
                    LogcatManager.event().exception(() -> e);
                    return null;
                }
            }
        }
        return null;
    }
}
