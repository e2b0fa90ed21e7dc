/*
 * Returns the first OcrPhone's text wrapped by TypeValueUtils.valueOf and ignores any later
 * entries; an empty array gives null and a null array throws.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.StringType;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;

public final class OcrPhoneMapper implements Mapper<StringType, OcrPhone[]> {

    @Override
    @Nullable
    public StringType transform(OcrPhone[] ocrPhones) {
        if (ocrPhones.length > 0) {
            return TypeValueUtils.valueOf(ocrPhones[0].itemText);
        } else {
            return null;
        }
    }
}
