package com.microblink.barcode;

/**
 * The recognizers a RecognizerView runs on its frames (its barcode recognizer, with the decoder
 * the view is given).
 */
public final class RecognizerBundle {

    public RecognizerBundle() {
    }
}
