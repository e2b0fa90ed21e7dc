package com.microblink.barcode;

import androidx.annotation.Nullable;

import com.microblink.barcode.recognition.RecognitionEngine;

/**
 * Told of what recognizing a frame read (or that it read nothing), and which engine is at work.
 */
public interface RecognitionProcessCallback extends FailedDetectionCallback {

    void nativeRecognizerWrapper(@Nullable RecognitionEngine engine);

    void onBarcodeResult(RecognizerResults results);
}
