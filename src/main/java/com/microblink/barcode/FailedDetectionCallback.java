/*
 * Single-method listener invoked to signal that a detection attempt failed.
 */
package com.microblink.barcode;

public interface FailedDetectionCallback {
    void onDetectionFailed();
}
