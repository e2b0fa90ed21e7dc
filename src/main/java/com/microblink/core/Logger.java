package com.microblink.core;

import androidx.annotation.Nullable;

/**
 * Receives the SDK's log lines (see BlinkReceiptSdk.logger).
 */
public interface Logger {

    void log(int priority, String message, @Nullable Throwable throwable);
}
