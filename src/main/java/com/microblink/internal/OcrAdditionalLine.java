package com.microblink.internal;

import androidx.annotation.Keep;

/**
 * An additional (info) line of a product as the recognizer read it.
 */
@Keep
public final class OcrAdditionalLine {

    public int lineNumber;
    public String lineText;
    public float textConfidence;
    public String type;
    public float typeConfidence;

    public OcrAdditionalLine() {
    }
}
