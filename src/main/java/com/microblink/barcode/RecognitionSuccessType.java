package com.microblink.barcode;

/**
 * Whether recognizing a frame read a barcode.
 */
public enum RecognitionSuccessType {
    UNSUCCESSFUL,
    SUCCESSFUL
}
