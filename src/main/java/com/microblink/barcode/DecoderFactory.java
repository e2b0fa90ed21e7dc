/*
 * Contract for building a Decoder from a base set of ZXing decode hints.
 */
package com.microblink.barcode;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface DecoderFactory {

    public Decoder createDecoder(Map<DecodeHintType, ?> hints);

}
