/*
 * Adds a rule on top of the base check: a result must first have city, state, name and zip, and a
 * PHONE-sourced result is then also rejected when its name is a listed merchant.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MerchantResultValidatorInvalidStores extends MerchantResultValidatorImpl {

    private static final List<String> MERCHANTS = Arrays.asList(
            "starbucks",
            "starbucks us",
            "caribou",
            "dunkin' donuts",
            "subway"
    );

    @Override
    public boolean valid(@Nullable MerchantResult merchantResult) {
        // The base check has already ensured name is non-empty, and lower-casing with Locale.US
        // means names such as "SUBWAY" or "Starbucks" match the list whatever the device locale.
        return super.valid(merchantResult) && merchantResult != null &&
                //phone results for the listed merchants are rejected
                (!"PHONE".equalsIgnoreCase(merchantResult.source) ||
                        !MERCHANTS.contains(merchantResult.name.toLowerCase(Locale.US)));
    }
}
