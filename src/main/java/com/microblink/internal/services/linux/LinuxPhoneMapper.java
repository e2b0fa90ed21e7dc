package com.microblink.internal.services.linux;

import com.microblink.core.StringType;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrPhone;

/**
 * A phone number as the OCR server read it, as the recognizer's own reading.
 */
public final class LinuxPhoneMapper implements Mapper<OcrPhone, StringType> {

    @Override
    public OcrPhone transform(StringType src) {
        OcrPhone phone = new OcrPhone();
        phone.itemText = TypeValueUtils.value(src);
        phone.itemConfidence = TypeValueUtils.confidence(src);
        return phone;
    }
}
