/*
 * Converts OCR payment method records into PaymentMethod values in input order, pairing the
 * method, card type, card issuer and price each with its confidence.
 */
package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.PaymentMethod;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.TypeValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodsMapper implements Mapper<List<PaymentMethod>, List<OcrPaymentMethod>> {

    @Nullable
    @Override
    public List<PaymentMethod> transform(List<OcrPaymentMethod> ocrPaymentMethods) {
        List<PaymentMethod> paymentMethods = new ArrayList<>();

        // Null or empty input returns null, not the empty list built above, which differs from how
        // the other list mappers here handle an empty input.
        if (!CollectionUtils.isNullOrEmpty(ocrPaymentMethods)) {
            for (OcrPaymentMethod ocrPaymentMethod : ocrPaymentMethods) {
                // Fields are read directly, so every element must be non-null.
                StringType method = TypeValueUtils.valueOf(ocrPaymentMethod.paymentMethod, ocrPaymentMethod.paymentMethodConfidence);
                StringType brand = TypeValueUtils.valueOf(ocrPaymentMethod.cardType, ocrPaymentMethod.cardTypeConfidence);
                StringType issuer = TypeValueUtils.valueOf(ocrPaymentMethod.cardIssuer, ocrPaymentMethod.cardIssuerConfidence);

                // The price goes straight into a FloatType, while the three strings pass through
                // TypeValueUtils.valueOf.
                paymentMethods.add(new PaymentMethod(method, brand, issuer, new FloatType(ocrPaymentMethod.price, ocrPaymentMethod.priceConfidence)));
            }
            return paymentMethods;
        }
        return null;
    }
}
