package com.microblink;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.microblink.core.Retailer;

import java.util.List;
import java.util.Objects;

/**
 * Input frame for recognition. The receipt ID is required; the bitmap and the per-frame settings
 * are optional. Setters return this so calls can be chained.
 */
public final class BitmapFrame {
    private final String blinkReceiptId;
    private final Bitmap bitmap;
    /**
     * Zero until retailerId(int) sets it.
     */
    private int retailerId;
    /**
     * Both OCR flags stay off unless their setters turn them on.
     */
    private boolean ocrCorrections = false;
    private boolean invertedOcr = false;
    private String countryCode;
    /**
     * Zero until frameIndex(int) sets it.
     */
    private int frameIndex;
    /**
     * Defaults to the unknown retailer's banner ID until bannerId(int) sets one.
     */
    private int bannerId = Retailer.UNKNOWN.bannerId();
    /**
     * Null until csv(List) is called.
     */
    private List<List<String>> csv;

    /**
     * @return Banner ID
     */
    public int bannerId() {
        return bannerId;
    }

    /**
     * @return Receipt country code
     */
    @Nullable
    public String countryCode() {
        return countryCode;
    }

    /**
     * @param csv CSV
     * @return itself
     */
    public BitmapFrame csv(final @Nullable List<List<String>> csv) {
        // Stores the reference as given; later changes to the list show through csv().
        this.csv = csv;
        return this;
    }

    /**
     * @return Frame index
     */
    public int frameIndex() {
        return frameIndex;
    }

    /**
     * @return Inverted OCR flag
     */
    public boolean invertedOcr() {
        return invertedOcr;
    }

    /**
     * @return OCR corrections flag
     */
    public boolean ocrCorrections() {
        return ocrCorrections;
    }

    /**
     * @return Retailer ID
     */
    public int retailerId() {
        return retailerId;
    }

    /**
     * @param bannerId Banner ID
     * @return itself
     */
    public BitmapFrame bannerId(final int bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    /**
     * @param countryCode Receipt country code
     * @return itself
     */
    public BitmapFrame countryCode(final @Nullable String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * @return CSV
     */
    @Nullable
    public List<List<String>> csv() {
        return csv;
    }

    /**
     * @param frameIndex Frame index
     * @return itself
     */
    public BitmapFrame frameIndex(final int frameIndex) {
        this.frameIndex = frameIndex;
        return this;
    }

    /**
     * @param invertedOcr Inverted OCR flag
     * @return BitmapFrame
     */
    public BitmapFrame invertedOcr(final boolean invertedOcr) {
        this.invertedOcr = invertedOcr;
        return this;
    }

    /**
     * @param ocrCorrection OCR corrections flag
     * @return BitmapFrame
     */
    public BitmapFrame ocrCorrections(final boolean ocrCorrection) {
        this.ocrCorrections = ocrCorrection;
        return this;
    }

    /**
     * @param retailerId Retailer ID
     * @return itself
     */
    public BitmapFrame retailerId(final int retailerId) {
        this.retailerId = retailerId;
        return this;
    }

    /**
     * @param blinkReceiptId BlinkReceipt ID
     * @param bitmap         Input image
     */
    public BitmapFrame(final String blinkReceiptId, final Bitmap bitmap) {
        // A null ID fails at once with NullPointerException; the bitmap is stored without any
        // check.
        this.blinkReceiptId = Objects.requireNonNull(blinkReceiptId);
        this.bitmap = bitmap;
    }

    /**
     * @return Input image
     */
    public Bitmap bitmap() {
        return bitmap;
    }

    /**
     * @return BlinkReceipt ID
     */
    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    @Override
    public String toString() {
        return "RecognizerDataItem{retailerId=" + retailerId +
                ", ocrCorrections=" + ocrCorrections +
                ", invertedOcr=" + invertedOcr +
                ", bitmap=" + bitmap +
                ", countryCode=" + "\'" + countryCode + '\'' +
                ", blinkReceiptId=" + "\'" + blinkReceiptId + '\'' +
                ", frameIndex=" + frameIndex +
                ", bannerId=" + bannerId +
                ", csv=" + csv +
                '}';
    }
}
