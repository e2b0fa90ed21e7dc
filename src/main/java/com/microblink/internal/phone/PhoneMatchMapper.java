/*
 * Builds a phone match from only the first OCR phone in the array, stripping brackets and dashes
 * from its text; an empty array gives null.
 */
package com.microblink.internal.phone;

import androidx.annotation.Nullable;

import com.microblink.core.internal.Mapper;
import com.microblink.internal.OcrPhone;

/**
 * mapper to convert {@link OcrPhone} array to {@link PhoneMatch}
 */
public final class PhoneMatchMapper implements Mapper<PhoneMatch, OcrPhone[]> {

    @Override
    @Nullable
    public PhoneMatch transform(OcrPhone[] phones) {
        if (phones.length > 0) {
            OcrPhone phone = phones[0];
            return new PhoneMatch(new PhoneNumber().number(formatPhone(phone.itemText)));
        }
        return null;
    }

    /**
     * Example: "(555) 123-4567" becomes "555 1234567"; spaces and all other characters are kept.
     */
    private String formatPhone(String text) {
        //remove () and dashes
        return text.replaceAll("[()-]", "");
    }
}
