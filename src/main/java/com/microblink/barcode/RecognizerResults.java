/*
 * Holds one decoded barcode as an immutable value: text, format and timestamp are set once in the
 * constructor and only read afterwards. toString shows all three, with the text in quotes.
 */
package com.microblink.barcode;

import androidx.annotation.NonNull;

/**
 * A barcode read from a frame: its text, format and when it was read.
 */
public final class RecognizerResults {

    private final String text;
    private final BarcodeFormat format;
    private final long timestamp;

    public RecognizerResults(@NonNull String text, @NonNull BarcodeFormat format, long timestamp) {
        this.text = text;
        this.format = format;
        this.timestamp = timestamp;
    }

    @NonNull
    public String text() {
        return text;
    }

    @NonNull
    public BarcodeFormat format() {
        return format;
    }

    public long timestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "RecognizerResults{text='" + text + "', format=" + format + ", timestamp=" + timestamp + '}';
    }
}
