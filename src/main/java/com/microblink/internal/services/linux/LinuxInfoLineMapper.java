/*
 * Converts one InfoLine into a new OcrAdditionalLine, copying the line number as is and splitting
 * text and type each into a value and a confidence through TypeValueUtils.
 */
package com.microblink.internal.services.linux;

import androidx.annotation.Nullable;

import com.microblink.core.StringType;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrAdditionalLine;

/** internal class */
public final class LinuxInfoLineMapper implements Mapper<OcrAdditionalLine, InfoLine> {

    @Nullable
    @Override
    public OcrAdditionalLine transform(InfoLine value) {
        OcrAdditionalLine result = new OcrAdditionalLine();
        result.lineNumber = value.line();

        // An absent text or type leaves the matching pair of result fields untouched rather than
        // failing, and the method returns a new object in every case.
        StringType text = value.text();
        if (text != null) {
            result.lineText = TypeValueUtils.value(text);
            result.textConfidence = TypeValueUtils.confidence(text);
        }

        StringType type = value.type();
        if (type != null) {
            result.type = TypeValueUtils.value(type);
            result.typeConfidence = TypeValueUtils.confidence(type);
        }

        return result;
    }
}
