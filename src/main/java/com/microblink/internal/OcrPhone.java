package com.microblink.internal;

import androidx.annotation.Keep;

/**
 * A phone number the recognizer read.
 */
@Keep
public final class OcrPhone {

    public String itemText;
    public float itemConfidence;

    public OcrPhone() {
    }
}
