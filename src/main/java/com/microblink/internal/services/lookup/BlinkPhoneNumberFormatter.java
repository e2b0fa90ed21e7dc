/*
 * Turns a PhoneNumber into a digits-style string by deleting parentheses and hyphens from its raw
 * text. A null number, a null or empty raw string, or any exception during formatting all yield
 * null; spaces and other characters are kept.
 */
package com.microblink.internal.services.lookup;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;
import com.microblink.internal.phone.PhoneNumber;
import com.microblink.internal.phone.PhoneNumberFormatter;
import com.microblink.logcat.LogcatManager;

public final class BlinkPhoneNumberFormatter implements PhoneNumberFormatter {

    public BlinkPhoneNumberFormatter() {
    }

    @Nullable
    @Override
    public String format(@Nullable final PhoneNumber number) {
        // nullable source
        if (number == null) {
            return null;
        }

        // get the phone number collenced earlier
        final String result = number.number();
        try {
            // remove braces and dashes from the string
            return StringUtils.isNullOrEmpty(result) ? null : result.replaceAll("[()-]", "");
        } catch (Exception exception) {
            LogcatManager.event().exception(() -> exception);
            return null;
        }
    }

}
