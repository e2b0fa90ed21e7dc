package com.microblink;

import android.content.Context;

import com.microblink.internal.Sdk;
import com.microblink.logcat.LogEvent;

/**
 * The OCR engine for a scan: 1 reads frames on the device, 0 sends them to the OCR server.
 */
final class OcrRecognizerFactory {

    private OcrRecognizerFactory() {
    }

    static OcrRecognizer create(Context context, Sdk sdk, int engine, LogEvent events) {
        return engine == 1 ? new DeepOcrRecognizer(sdk) : new LinuxOcrRecognizer(context, events);
    }
}
