/*
 * Forwards ZXing candidate points to a Decoder that can be attached after construction through
 * setDecoder; points reported while no decoder is attached are dropped.
 */
package com.microblink.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class DecoderResultPointCallback implements ResultPointCallback {

    @Nullable
    public Decoder decoder;

    public DecoderResultPointCallback() {
        // empty
    }

    public DecoderResultPointCallback(Decoder decoder) {
        this.decoder = decoder;
    }

    @Nullable
    public Decoder getDecoder() {
        return decoder;
    }

    /**
     * Later points go to the new decoder; points already forwarded stay with the old one.
     */
    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        if (decoder != null) {
            decoder.foundPossibleResultPoint(point);
        }
    }
}
