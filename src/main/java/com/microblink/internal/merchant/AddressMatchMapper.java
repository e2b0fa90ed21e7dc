/*
 * Builds an AddressMatch from the street, city, state and zip read by OCR, or returns null when
 * all four are null or empty. A single non-empty part, such as a zip alone, is enough for a match.
 */
package com.microblink.internal.merchant;

import androidx.annotation.Nullable;

import com.microblink.OcrResult;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.StringUtils;

public final class AddressMatchMapper implements Mapper<AddressMatch, OcrResult> {
    @Override
    @Nullable
    public AddressMatch transform(OcrResult value) {
        String city = value.city;
        String state = value.state;
        String street = value.street;
        String zip = value.zip;

        if (StringUtils.isNullOrEmpty(city) && StringUtils.isNullOrEmpty(state) && StringUtils.isNullOrEmpty(street) && StringUtils.isNullOrEmpty(zip)) {
            return null;
        }

        return new AddressMatch(street, city, state, zip);
    }
}
