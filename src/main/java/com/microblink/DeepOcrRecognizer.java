/*
 * Runs OCR on camera bitmap frames by handing the frame's fields to the Sdk's performOcr call,
 * with the native library loaded when the class initialises. PDF frames are rejected.
 */
package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.internal.NativeLibraryLoader;
import com.microblink.internal.Sdk;
import com.microblink.internal.country.Country;

import java.util.Objects;

final class DeepOcrRecognizer implements OcrRecognizer {

    static {
        // Runs once when the class is first initialised, so the native code is loaded before any
        // performOcr call.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final Sdk sdk;

    public DeepOcrRecognizer(final Sdk sdk) {
        Objects.requireNonNull(sdk);
        this.sdk = sdk;
    }

    @Nullable
    @Override
    public OcrResult bitmap(final BitmapFrame frame) {
        // A null country code falls back to the United States ISO code, and the boolean passed
        // next is true only for a frame index of 0 or below.
        return sdk.performOcr(frame.retailerId(), frame.ocrCorrections(),
                frame.bitmap(),
                frame.countryCode() != null ? frame.countryCode() :
                        Country.UNITED_STATES.isoCode(), frame.csv(), frame.frameIndex() <= 0,
                frame.bannerId(), frame.invertedOcr()
        );
    }

    @Override
    public OcrResult pdf(final PdfFrame frame) {
        // Always throws, so callers must send only bitmap frames to this recognizer.
        throw new UnsupportedOperationException("pdf frame is not supported");
    }
}
