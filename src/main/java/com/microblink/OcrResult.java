/*
 * A plain holder for what one frame's OCR read, with public fields set directly and then read by
 * Recognizer's merge and lookup steps. Most values have a confidence field beside them.
 */
package com.microblink;

import androidx.annotation.Keep;

import com.microblink.internal.OcrDiscount;
import com.microblink.internal.OcrPaymentMethod;
import com.microblink.internal.OcrPhone;
import com.microblink.internal.OcrProduct;

import java.util.List;

/**
 * What the recognizer (on the device or the OCR server) read on one frame: each field with its
 * confidence, the products, discounts, payment methods and phones, and the merchant it found.
 */
@Keep
public final class OcrResult {

    /**
     * A non-empty date replaces the receipt's date, together with this frame's time, whatever
     * their confidences.
     */
    public String date;
    public float dateConfidence;
    public String time;
    public float timeConfidence;
    /**
     * Zero means no total was read. Merge keeps a total only when its confidence is above the
     * receipt's current one, and subTotal and taxes follow the same rule.
     */
    public float total;
    public float totalConfidence;
    public float subTotal;
    public float subTotalConfidence;
    public float taxes;
    public float taxesConfidence;
    public String cashier;
    public float cashierConfidence;
    public String transaction;
    public float transactionConfidence;
    public String register;
    public float registerConfidence;
    public String taxId;
    public float taxIdConfidence;
    public String store;
    public float storeConfidence;
    public String street;
    public float streetConfidence;
    public String city;
    public float cityConfidence;
    public String state;
    public float stateConfidence;
    public String zip;
    public float zipConfidence;
    public String last4Digits;
    public float last4DigitsConfidence;
    public String longTransactionId;
    public float longTransactionIdConfidence;
    public String paymentTerminalId;
    public float paymentTerminalIdConfidence;
    public String paymentTransactionId;
    public float paymentTransactionIdConfidence;

    /**
     * Null entries are skipped, and products equal to one already read on an earlier frame are
     * kept once.
     */
    public OcrProduct[] products;
    public OcrDiscount[] discounts;
    public OcrPaymentMethod[] paymentMethods;
    /**
     * Each phone with a non-empty itemText starts a merchant lookup by phone, using this frame's
     * city and state.
     */
    public OcrPhone[] phones;
    /**
     * Added to the receipt's accumulated raw text on every frame that has some.
     */
    public String rawResults;
    public String merchantLogo;
    public String merchantCsv;
    public String merchantSource;
    /**
     * When not empty, this replaces the receipt's merchant name and starts a lookup in the
     * merchant list.
     */
    public String merchantMatchName;
    public String merchantMatchGuess;
    public float merchantMatchGuessConfidence;
    public String subtotalMatches;
    public int charactersTotal;
    public float confidenceTotal;
    public float ocrConfidence;
    public boolean loyaltyProgram;
    public String channel;
    public float channelConfidence;
    public String combinedRaw;
    public String memberNumber;
    public String rawBasket;
    public String rawTripHeader;
    public String rawTripFooter;
    public float cashback;
    public boolean duplicate;
    public boolean fraudulent;
    public List<String> duplicateBlinkReceiptIds;

    /**
     * Every field keeps its Java default (0, false or null) until it is set.
     */
    public OcrResult() {
    }
}
