package com.microblink;

import androidx.annotation.Nullable;

/**
 * Reads the text of a receipt frame: on the device (the native engine) or on the OCR server.
 */
interface OcrRecognizer {

    @Nullable
    OcrResult bitmap(BitmapFrame frame);

    @Nullable
    OcrResult pdf(PdfFrame frame);
}
