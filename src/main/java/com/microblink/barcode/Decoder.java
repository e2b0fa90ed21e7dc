/*
 * Wraps a ZXing Reader so each call decodes one frame, turning a luminance source into a binarized
 * bitmap and returning null instead of throwing when nothing is read. As a ResultPointCallback it
 * also collects the candidate points reported during the latest attempt.
 */
package com.microblink.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;

public class Decoder implements ResultPointCallback {

    public Reader reader;
    public List<ResultPoint> possibleResultPoints = new ArrayList<>();

    @Nullable
    public Result decode(LuminanceSource source) {
        return decode(toBitmap(source));
    }

    @Nullable
    public Result decode(BinaryBitmap image) {
        // Cleared at the start of every attempt, so the list holds only points from this frame.
        possibleResultPoints.clear();
        try {
            if (reader instanceof MultiFormatReader) {
                // decodeWithState reuses the hints already set on the MultiFormatReader instead of
                // applying them again for each frame.
                return ((MultiFormatReader) reader).decodeWithState(image);
            } else {
                return reader.decode(image);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Reset after every attempt, found or not, so no reader state carries into the next
            // frame.
            reader.reset();
        }
    }

    public Decoder(Reader reader) {
        this.reader = reader;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    public List<ResultPoint> getPossibleResultPoints() {
        // Returns a copy, so callers can keep it while the next decode clears the live list.
        return new ArrayList<>(possibleResultPoints);
    }

    public Reader getReader() {
        return reader;
    }

    public BinaryBitmap toBitmap(LuminanceSource source) {
        return new BinaryBitmap(new HybridBinarizer(source));
    }
}
