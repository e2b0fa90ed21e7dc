/*
 * Gives each reason barcode scanning can't run a fixed, human-readable text that description()
 * returns; RecognizerView.create reports SDK_NOT_INITIALIZED.
 */
package com.microblink.barcode;

/**
 * Why the device can't scan barcodes.
 */
public enum NotSupportedReason {
    NO_CAMERA("The device has no camera."),
    UNSUPPORTED_PROCESSOR("The device's processor is not supported."),
    SDK_NOT_INITIALIZED("The SDK has not been initialized.");

    private final String description;

    NotSupportedReason(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
