/*
 * Describes a PDF receipt for the OCR engine. The receipt id and the open descriptor are fixed at
 * construction, while frame index, banner id and country code are set by chained setters that
 * return this.
 */
package com.microblink;

import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

/**
 * A receipt given as a PDF file, to be read by the OCR server.
 */
public final class PdfFrame {

    private final String blinkReceiptId;

    /**
     * Held exactly as given; nothing in this class opens or closes it.
     */
    private final ParcelFileDescriptor descriptor;

    /**
     * Stays 0 until it is set, as does bannerId, while countryCode stays null.
     */
    private int frameIndex;

    private int bannerId;

    @Nullable
    private String countryCode;

    public PdfFrame(String blinkReceiptId, ParcelFileDescriptor descriptor) {
        this.blinkReceiptId = blinkReceiptId;
        this.descriptor = descriptor;
    }

    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    public ParcelFileDescriptor descriptor() {
        return descriptor;
    }

    public int frameIndex() {
        return frameIndex;
    }

    public PdfFrame frameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
        return this;
    }

    public int bannerId() {
        return bannerId;
    }

    public PdfFrame bannerId(int bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    @Nullable
    public String countryCode() {
        return countryCode;
    }

    public PdfFrame countryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
        return this;
    }
}
