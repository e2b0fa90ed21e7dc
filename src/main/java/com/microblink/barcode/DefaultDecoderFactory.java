/*
 * Builds a new MultiFormatReader for each decoder, configured from the caller's hints merged with
 * the factory's own hints, formats and character set. It then wraps the reader in a decoder
 * variant chosen by decoderType. Every decoder gets its own reader, so decoders from one factory
 * share no reader state.
 */
package com.microblink.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class DefaultDecoderFactory implements DecoderFactory {

    public Collection<BarcodeFormat> possibleFormats;
    public Map<DecodeHintType, ?> hints;
    public String characterSet;
    public int decoderType;

    public DefaultDecoderFactory() {
        // empty
    }

    public DefaultDecoderFactory(Collection<BarcodeFormat> possibleFormats) {
        this.possibleFormats = possibleFormats;
    }

    public DefaultDecoderFactory(Collection<BarcodeFormat> possibleFormats, Map<DecodeHintType, ?> hints, String characterSet, int decoderType) {
        this.possibleFormats = possibleFormats;
        this.hints = hints;
        this.characterSet = characterSet;
        this.decoderType = decoderType;
    }

    @Override
    public Decoder createDecoder(Map<DecodeHintType, ?> baseHints) {
        // Later puts win: base hints first, then the factory hints, then possibleFormats and
        // characterSet. For example, a base CHARACTER_SET of UTF-8 with characterSet ISO-8859-1
        // ends as ISO-8859-1. baseHints must not be null, since putAll throws on a null map.
        Map<DecodeHintType, Object> finalHints = new EnumMap<>(DecodeHintType.class);
        finalHints.putAll(baseHints);
        if (hints != null)
            finalHints.putAll(hints);
        if (possibleFormats != null)
            finalHints.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        if (characterSet != null)
            finalHints.put(DecodeHintType.CHARACTER_SET, characterSet);

        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(finalHints);
        // 0 and any unknown value give a plain Decoder; 1 picks InvertedDecoder and 2 picks
        // MixedDecoder.
        switch (decoderType) {
            case 0:
            default:
                return new Decoder(reader);
            case 1:
                return new InvertedDecoder(reader);
            case 2:
                return new MixedDecoder(reader);
        }

    }
}
