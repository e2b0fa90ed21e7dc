/*
 * Three frame quality estimation modes; all() returns them in declaration order as a new array on
 * each call.
 */
package com.microblink.barcode;

/**
 * Frame quality estimation mode.
 */
public enum FrameQualityEstimationMode {
    AUTOMATIC,
    ALWAYS_ON,
    ALWAYS_OFF;

    public static FrameQualityEstimationMode[] all() {
        return new FrameQualityEstimationMode[] {AUTOMATIC, ALWAYS_ON, ALWAYS_OFF};
    }
}
