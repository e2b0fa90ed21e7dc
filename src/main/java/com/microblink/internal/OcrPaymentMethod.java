package com.microblink.internal;

import androidx.annotation.Keep;

/**
 * A payment method the recognizer read, each field with its confidence.
 */
@Keep
public final class OcrPaymentMethod {

    public String paymentMethod;
    public float paymentMethodConfidence;
    public String cardType;
    public float cardTypeConfidence;
    public String cardIssuer;
    public float cardIssuerConfidence;
    public float price;
    public float priceConfidence;

    public OcrPaymentMethod() {
    }
}
