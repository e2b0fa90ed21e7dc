/*
 * Builds a DateTime from a raw Pair whose first element is the day string and whose second is the
 * year string, each a StringType or null.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.microblink.core.DateTime;
import com.microblink.core.StringType;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;

public final class StringTypeDateTimeTransformer implements Mapper<DateTime, Pair> {

    @Override
    public @Nullable DateTime transform(Pair dateFields) {
        StringType daySt = (StringType) dateFields.first;
        StringType yearSt = (StringType) dateFields.second;
        String day = null;
        String year = null;
        // A missing element reaches DateUtils.dateTimeFromSources as a null value with confidence
        // -1, leaving that helper to decide how to use partial sources; an element that is not a
        // StringType makes the cast throw ClassCastException.
        float dayConf = -1f;
        float yearConf = -1f;
        if (daySt != null) {
            day = TypeValueUtils.value(daySt);
            dayConf = daySt.confidence();
        }
        if (yearSt != null) {
            year = TypeValueUtils.value(yearSt);
            yearConf = yearSt.confidence();
        }
        return DateUtils.dateTimeFromSources(day, dayConf, year, yearConf);
    }
}
