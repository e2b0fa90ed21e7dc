/*
 * Carries one camera frame and the settings that go with it for recognition, built in a fluent
 * style. The bitmap is fixed at construction and each setter returns the same instance so calls
 * can be chained, with a same-named no-argument method reading the value back. Unset values keep
 * their defaults: false flags, zero for retailerId and frameIndex, null strings and csv, and the
 * banner id of Retailer.UNKNOWN.
 */
package com.microblink;

import android.graphics.Bitmap;

import com.microblink.core.Retailer;

import java.util.List;

public final class RecognizerDataItem {

    private String blinkReceiptId;
    private String countryCode;
    private Bitmap bitmap;
    private int retailerId;
    private boolean ocrCorrections = false;
    private boolean walmartOcr = false;
    private boolean invertedOcr = false;
    private int frameIndex;
    /**
     * Defaults to the unknown retailer's banner id rather than zero.
     */
    private int bannerId = Retailer.UNKNOWN.bannerId();
    private List<List<String>> csv;

    /**
     * Only the bitmap is set here; all other values come from the chained setters.
     */
    public RecognizerDataItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int bannerId() {
        return bannerId;
    }

    public RecognizerDataItem bannerId(final int bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    public Bitmap bitmap() {
        return bitmap;
    }

    public RecognizerDataItem blinkReceiptId(String blinkReceiptId) {
        this.blinkReceiptId = blinkReceiptId;
        return this;
    }

    public String blinkReceiptId() {
        return blinkReceiptId;
    }

    public RecognizerDataItem countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String countryCode() {
        return countryCode;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through csv().
     */
    public RecognizerDataItem csv(List<List<String>> csv) {
        this.csv = csv;
        return this;
    }

    public List<List<String>> csv() {
        return csv;
    }

    public int frameIndex() {
        return frameIndex;
    }

    public RecognizerDataItem frameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
        return this;
    }

    public RecognizerDataItem invertedOcr(boolean invertedOcr) {
        this.invertedOcr = invertedOcr;
        return this;
    }

    public boolean invertedOcr() {
        return invertedOcr;
    }

    public RecognizerDataItem ocrCorrections(boolean ocrCorrections) {
        this.ocrCorrections = ocrCorrections;
        return this;
    }

    public boolean ocrCorrections() {
        return ocrCorrections;
    }

    public int retailerId() {
        return retailerId;
    }

    public RecognizerDataItem retailerId(int retailerId) {
        this.retailerId = retailerId;
        return this;
    }

    @Override
    public String toString() {
        // Prints the bitmap and the whole csv list as well, so the output can be long.
        return "RecognizerDataItem{" +
                "retailerId=" + retailerId +
                ", ocrCorrections=" + ocrCorrections +
                ", walmartOcr=" + walmartOcr +
                ", invertedOcr=" + invertedOcr +
                ", bitmap=" + bitmap +
                ", countryCode='" + countryCode + '\'' +
                ", blinkReceiptId='" + blinkReceiptId + '\'' +
                ", frameIndex=" + frameIndex +
                ", bannerId=" + bannerId +
                ", csv=" + csv +
                '}';
    }

    public RecognizerDataItem walmartOcr(boolean walmartOcr) {
        this.walmartOcr = walmartOcr;
        return this;
    }

    public boolean walmartOcr() {
        return walmartOcr;
    }
}
