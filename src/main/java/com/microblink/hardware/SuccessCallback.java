package com.microblink.hardware;

/**
 * Told whether a camera operation (e.g. switching the torch) succeeded.
 */
public interface SuccessCallback {

    void onOperationDone(boolean success);
}
