package com.microblink.barcode;

/**
 * The state of the recognition engine.
 */
public enum RecognizerState {
    UNINITIALIZED,
    PRE_INIT,
    INITIALIZING,
    READY,
    DISPATCH_READY,
    WORKING,
    DONE
}
