/*
 * Builds an OcrResult from a LinuxResponse in one pass, but only when the response is flagged
 * successful and carries no error text; otherwise it logs a debug event and returns an empty
 * OcrResult. Typed StringType and FloatType fields are split into value and confidence through
 * TypeValueUtils, plain strings from the service get a fixed confidence of 100, and the four list
 * fields are converted element by element into arrays through their own mappers. Fields whose
 * source is absent are left untouched on the new result, so the caller sees OcrResult's own
 * defaults there.
 */
package com.microblink.internal.services.linux;

import com.microblink.OcrResult;
import com.microblink.core.FloatType;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.Mapper;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.OcrDiscount;
import com.microblink.internal.OcrPaymentMethod;
import com.microblink.internal.OcrPhone;
import com.microblink.internal.OcrProduct;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;

/** internal class */
public final class LinuxResultsTransformer implements Mapper<OcrResult, LinuxResponse> {

    @Override
    public OcrResult transform(LinuxResponse value) {
        // Both checks are needed: a response flagged successful but carrying the error "timeout"
        // still fails, and so does an unsuccessful response with no error.
        if (value.success() && StringUtils.isNullOrEmpty(value.error())) {
            OcrResult result = new OcrResult();

            // The service sends terminal and transaction ids as plain strings with no confidence,
            // so a non-empty one is given 100; an empty one leaves both fields unset.
            String terminalIdValue = value.paymentTerminalId();
            if (!StringUtils.isNullOrEmpty(terminalIdValue)) {
                result.paymentTerminalId = terminalIdValue;
                result.paymentTerminalIdConfidence = 100f;
            }

            String transactionValue = value.paymentTransactionId();
            if (!StringUtils.isNullOrEmpty(transactionValue)) {
                result.paymentTransactionId = transactionValue;
                result.paymentTransactionIdConfidence = 100f;
            }

            // These merchant strings are copied unchecked, so null or empty values pass through as
            // they are.
            result.merchantLogo = value.merchantLogo();
            result.merchantCsv = value.merchantCsv();
            result.merchantSource = value.merchantSource();

            // The service's merchant_name value lands in merchantMatchName.
            result.merchantMatchName = value.merchantName();

            // Each typed string below follows one pattern: a null wrapper skips both value and
            // confidence, so the two are always set together.
            StringType timeType = value.time();
            if (timeType != null) {
                result.time = TypeValueUtils.value(timeType);
                result.timeConfidence = TypeValueUtils.confidence(timeType);
            }

            StringType longTransactionType = value.longTransactionId();
            if (longTransactionType != null) {
                result.longTransactionId = TypeValueUtils.value(longTransactionType);
                result.longTransactionIdConfidence = TypeValueUtils.confidence(longTransactionType);
            }

            StringType dateType = value.date();
            if (dateType != null) {
                result.date = TypeValueUtils.value(dateType);
                result.dateConfidence = TypeValueUtils.confidence(dateType);
            }

            // Money amounts are gated by PricingUtils.valid instead of a null check, so a present
            // but rejected amount leaves both of its fields unset.
            FloatType subtotalType = value.subtotal();
            if (PricingUtils.valid(subtotalType)) {
                result.subTotal = TypeValueUtils.value(subtotalType);
                result.subTotalConfidence = TypeValueUtils.confidence(subtotalType);
            }

            FloatType totalType = value.total();
            if (PricingUtils.valid(totalType)) {
                result.total = TypeValueUtils.value(totalType);
                result.totalConfidence = TypeValueUtils.confidence(totalType);
            }

            FloatType taxesType = value.taxes();
            if (PricingUtils.valid(taxesType)) {
                result.taxes = TypeValueUtils.value(taxesType);
                result.taxesConfidence = TypeValueUtils.confidence(taxesType);
            }

            StringType cashierType = value.cashier();
            if (cashierType != null) {
                result.cashier = TypeValueUtils.value(cashierType);
                result.cashierConfidence = TypeValueUtils.confidence(cashierType);
            }

            StringType transactionType = value.transaction();
            if (transactionType != null) {
                result.transaction = TypeValueUtils.value(transactionType);
                result.transactionConfidence = TypeValueUtils.confidence(transactionType);
            }

            StringType registerType = value.register();
            if (registerType != null) {
                result.register = TypeValueUtils.value(registerType);
                result.registerConfidence = TypeValueUtils.confidence(registerType);
            }

            StringType taxIdType = value.taxId();
            if (taxIdType != null) {
                result.taxId = TypeValueUtils.value(taxIdType);
                result.taxIdConfidence = TypeValueUtils.confidence(taxIdType);
            }

            StringType storeType = value.store();
            if (storeType != null) {
                result.store = TypeValueUtils.value(storeType);
                result.storeConfidence = TypeValueUtils.confidence(storeType);
            }

            // Null list elements are skipped, so products [p1, null, p2] become an array of two; a
            // null or empty list leaves result.products unset rather than holding an empty array.
            List<Product> products = value.products();
            if (!CollectionUtils.isNullOrEmpty(products)) {
                Mapper<OcrProduct, Product> mapper = new LinuxProductMapper();
                List<OcrProduct> tmp = new ArrayList<>();
                for (Product product : products) {
                    if (product != null) {
                        OcrProduct mapped = mapper.transform(product);
                        tmp.add(mapped);
                    }
                }
                // toArray with an empty seed array returns a new array sized to the collected
                // elements.
                result.products = tmp.toArray(new OcrProduct[]{});
            }

            // Payment methods, phones and discounts below repeat the same skip-nulls conversion,
            // each with its own mapper.
            List<PaymentMethod> paymentMethods = value.paymentMethods();
            if (!CollectionUtils.isNullOrEmpty(paymentMethods)) {
                Mapper<OcrPaymentMethod, PaymentMethod> mapper = new LinuxPaymentMapper();
                List<OcrPaymentMethod> tmp = new ArrayList<>();
                for (PaymentMethod pm : paymentMethods) {
                    if (pm != null) {
                        OcrPaymentMethod mapped = mapper.transform(pm);
                        tmp.add(mapped);
                    }
                }
                result.paymentMethods = tmp.toArray(new OcrPaymentMethod[]{});
            }

            List<StringType> phones = value.phones();
            if (!CollectionUtils.isNullOrEmpty(phones)) {
                Mapper<OcrPhone, StringType> mapper = new LinuxPhoneMapper();
                List<OcrPhone> tmp = new ArrayList<>();
                for (StringType phone : phones) {
                    if (phone != null) {
                        OcrPhone mapped = mapper.transform(phone);
                        tmp.add(mapped);
                    }
                }
                result.phones = tmp.toArray(new OcrPhone[]{});
            }

            List<Discount> discounts = value.discounts();
            if (!CollectionUtils.isNullOrEmpty(discounts)) {
                Mapper<OcrDiscount, Discount> mapper = new LinuxDiscountMapper();
                List<OcrDiscount> tmp = new ArrayList<>();
                for (Discount d : discounts) {
                    if (d != null) {
                        OcrDiscount mapped = mapper.transform(d);
                        tmp.add(mapped);
                    }
                }
                result.discounts = tmp.toArray(new OcrDiscount[]{});
            }

            // rawText is copied even when null, unlike the optional raw strings further down.
            result.rawResults = value.rawText();

            // Each address part is set independently with its own confidence, so a street can be
            // present while the zip stays unset.
            StringType streetType = value.storeStreet();
            if (streetType != null) {
                result.street = TypeValueUtils.value(streetType);
                result.streetConfidence = TypeValueUtils.confidence(streetType);
            }

            StringType cityType = value.storeCity();
            if (cityType != null) {
                result.city = TypeValueUtils.value(cityType);
                result.cityConfidence = TypeValueUtils.confidence(cityType);
            }

            StringType stateType = value.storeState();
            if (stateType != null) {
                result.state = TypeValueUtils.value(stateType);
                result.stateConfidence = TypeValueUtils.confidence(stateType);
            }

            StringType zipType = value.storeZip();
            if (zipType != null) {
                result.zip = TypeValueUtils.value(zipType);
                result.zipConfidence = TypeValueUtils.confidence(zipType);
            }

            StringType last4Type = value.last4cc();
            if (last4Type != null) {
                result.last4Digits = TypeValueUtils.value(last4Type);
                result.last4DigitsConfidence = TypeValueUtils.confidence(last4Type);
            }

            // The boolean becomes the string YES when true and null when false, so false and a
            // missing key look alike.
            result.subtotalMatches = value.subtotalMatches() ? "YES" : null;

            // A non-empty guess gets the same fixed confidence of 100 as the payment ids.
            String guess = value.merchantMatchGuess();
            if (!StringUtils.isNullOrEmpty(guess)) {
                result.merchantMatchGuess = guess;
                result.merchantMatchGuessConfidence = 100f;
            }

            // Character and confidence totals are set to zero rather than computed from this
            // response.
            result.charactersTotal = 0;
            result.confidenceTotal = 0f;

            // ocrConfidence and loyaltyProgram are primitives, so a missing key arrives here as 0
            // and false.
            result.ocrConfidence = value.ocrConfidence();
            result.loyaltyProgram = value.loyaltyProgram();

            StringType channelType = value.channel();
            if (channelType != null) {
                result.channel = TypeValueUtils.value(channelType);
                result.channelConfidence = TypeValueUtils.confidence(channelType);
            }

            // These optional raw strings are assigned only when non-empty; otherwise the result's
            // existing value stays.
            final String combinedRaw = value.combinedRawText();
            if (!StringUtils.isNullOrEmpty(combinedRaw)) {
                result.combinedRaw = combinedRaw;
            }

            final String memberNumber = value.memberNumber();
            if (!StringUtils.isNullOrEmpty(memberNumber)) {
                result.memberNumber = memberNumber;
            }

            final String rawBasket = value.rawBasket();
            if (!StringUtils.isNullOrEmpty(rawBasket)) {
                result.rawBasket = rawBasket;
            }

            final String rawTripHeader = value.rawTripHeader();
            if (!StringUtils.isNullOrEmpty(rawTripHeader)) {
                result.rawTripHeader = rawTripHeader;
            }

            // The boxed cashback is null-checked first because unboxing null with floatValue would
            // throw; it is then kept only if PricingUtils.valid accepts it.
            final Float cashback = value.cashback();
            if (cashback != null && PricingUtils.valid(cashback.floatValue())) {
                result.cashback = cashback;
            }

            final String rawTripFooter = value.rawTripFooter();
            if (!StringUtils.isNullOrEmpty(rawTripFooter)) {
                result.rawTripFooter = rawTripFooter;
            }

            // Duplicate and fraud flags are copied as they are, false when the keys were absent.
            result.duplicate = value.duplicate();
            result.fraudulent = value.fraudulent();

            // An empty id list is treated like null and not assigned; a non-empty list is assigned
            // by reference, so the result and the response hold the same list.
            List<String> dupIds = value.duplicateBlinkReceiptIds();
            if (!CollectionUtils.isNullOrEmpty(dupIds)) {
                result.duplicateBlinkReceiptIds = dupIds;
            }

            return result;
        }

        // The caller gets a blank OcrResult here, not null, so a non-null return does not by
        // itself mean recognition succeeded.
        LogcatManager.event().debug(() -> "linux response was not successful!");
        return new OcrResult();
    }
}
