package com.microblink.barcode;

import androidx.annotation.Nullable;

/**
 * What a RecognizerView tells as it reads barcodes.
 */
public final class MetadataCallbacks {

    /**
     * Told of each barcode read.
     */
    public interface BarcodeCallback {
        void onBarcode(RecognizerResults result);
    }

    @Nullable
    private BarcodeCallback recognizerCallback;

    public void recognizerCallback(@Nullable BarcodeCallback callback) {
        this.recognizerCallback = callback;
    }

    @Nullable
    public BarcodeCallback recognizerCallback() {
        return recognizerCallback;
    }
}
