/*
 * Inverts each frame's luminance before decoding, so a reader that finds dark bars on light ground
 * reads light-on-dark barcodes.
 */
package com.microblink.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;

/**
 * Decodes light barcodes on dark ground (the inverted image).
 */
public class InvertedDecoder extends Decoder {

    public InvertedDecoder(Reader reader) {
        super(reader);
    }

    @Nullable
    @Override
    public Result decode(LuminanceSource source) {
        return decode(toBitmap(source.invert()));
    }
}
