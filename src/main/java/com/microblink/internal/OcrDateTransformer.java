/*
 * Builds a DateTime from an OcrResult by passing its separate date and time texts, each with its
 * confidence, to DateUtils.dateTimeFromSources; the result may be null, and a null OcrResult
 * throws.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.OcrResult;
import com.microblink.core.DateTime;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.Mapper;

public final class OcrDateTransformer implements Mapper<DateTime, OcrResult> {

    @Override
    @Nullable
    public DateTime transform(OcrResult result) {
        return DateUtils.dateTimeFromSources(result.date, result.dateConfidence, result.time, result.timeConfidence);
    }

}
