package com.microblink.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;

/**
 * Decodes frames as they are and inverted, by turns.
 */
public class MixedDecoder extends Decoder {

    /**
     * Toggled on every decode call, so it persists across frames for the life of this decoder.
     */
    private boolean inverted;

    public MixedDecoder(Reader reader) {
        super(reader);
    }

    @Nullable
    @Override
    public Result decode(LuminanceSource source) {
        // Alternates per call: the first frame is decoded as is, the second inverted, the third as
        // is, and so on.
        LuminanceSource next = inverted ? source.invert() : source;
        inverted = !inverted;
        return decode(toBitmap(next));
    }
}
