/*
 * Copies one server-read PaymentMethod into a new OcrPaymentMethod. TypeValueUtils splits method,
 * card type, card issuer and amount into a value and a confidence each.
 */
package com.microblink.internal.services.linux;

import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrPaymentMethod;

/**
 * A payment as the OCR server read it, as the recognizer's own reading.
 */
public final class LinuxPaymentMapper implements Mapper<OcrPaymentMethod, PaymentMethod> {

    @Override
    public OcrPaymentMethod transform(PaymentMethod src) {
        OcrPaymentMethod payment = new OcrPaymentMethod();
        payment.paymentMethod = TypeValueUtils.value(src.method());
        payment.paymentMethodConfidence = TypeValueUtils.confidence(src.method());
        payment.cardType = TypeValueUtils.value(src.cardType());
        payment.cardTypeConfidence = TypeValueUtils.confidence(src.cardType());
        payment.cardIssuer = TypeValueUtils.value(src.cardIssuer());
        payment.cardIssuerConfidence = TypeValueUtils.confidence(src.cardIssuer());
        // The amount lands in the recognizer's price and priceConfidence fields, so code that
        // reads the payment's price gets the server's amount.
        payment.price = TypeValueUtils.value(src.amount());
        payment.priceConfidence = TypeValueUtils.confidence(src.amount());
        return payment;
    }
}
