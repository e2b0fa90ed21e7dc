/*
 * Runs a blocking duplicate search. parameters() flattens a SearchParameters into a map of form
 * fields, and execute() sends that map through ReceiptRemoteService.duplicateSearch and returns
 * the parsed reply. Receipt fields are added only when present and non-empty. Product lines use
 * indexed keys, and optional fraud data is serialized into a single JSON field. An exception, an
 * unsuccessful status or a null body all return the shared EMPTY response, so execute never
 * returns null.
 */
package com.microblink.internal.services.duplicates;

import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.internal.services.FraudMapper;
import com.microblink.internal.services.receipt.ReceiptRemoteService;
import com.microblink.logcat.LogcatManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public final class DuplicateSearchServiceImpl implements DuplicateSearchService {

    /**
     * Its fields keep their defaults (flags false, strings and results null), so a failed search
     * reads as "no duplicate" with no receipt ids.
     */
    private static final DuplicateSearchResponse EMPTY = new DuplicateSearchResponse();

    private Map<String, String> parameters(SearchParameters parameters) {
        // LinkedHashMap keeps keys in insertion order, so fields are sent in the order they are
        // added below.
        Map<String, String> fields = new LinkedHashMap<>();

        String blinkReceiptId = parameters.blinkReceiptId();
        String longTransactionId = TypeValueUtils.value(parameters.longTransactionId());

        if (!StringUtils.isNullOrEmpty(longTransactionId)) {
            fields.put("long_transaction_id", longTransactionId);
        }

        if (!StringUtils.isNullOrEmpty(blinkReceiptId)) {
            fields.put("blink_receipt_id", blinkReceiptId);
        }

        String barcode = parameters.barcode();
        if (!StringUtils.isNullOrEmpty(barcode)) {
            fields.put("barcode", barcode);
        }

        // Each optional typed field follows the same pattern: it is skipped when the wrapper is
        // null or its value is null or empty, so no blank keys are sent.
        StringType phone = parameters.phoneNumber();
        if (phone != null) {
            String phoneValue = TypeValueUtils.value(phone);
            if (!StringUtils.isNullOrEmpty(phoneValue)) {
                fields.put("phone_number", phoneValue);
            }
        }

        StringType zipCode = parameters.zipCode();
        if (zipCode != null) {
            String zipCodeValue = TypeValueUtils.value(zipCode);
            if (!StringUtils.isNullOrEmpty(zipCodeValue)) {
                fields.put("zip_code", zipCodeValue);
            }
        }

        FloatType total = parameters.total();
        if (total != null) {
            float totalValue = TypeValueUtils.value(total);
            // Only totals accepted by PricingUtils.valid are sent, formatted by String.valueOf;
            // for example 12.5f becomes "12.5".
            if (PricingUtils.valid(totalValue)) {
                fields.put("total", String.valueOf(totalValue));
            }
        }

        StringType last4Digits = parameters.last4CreditCard();
        if (last4Digits != null) {
            String last4DigitsValue = TypeValueUtils.value(last4Digits);
            if (!StringUtils.isNullOrEmpty(last4DigitsValue)) {
                fields.put("last_4_cc", last4DigitsValue);
            }
        }

        StringType date = parameters.date();
        if (date != null) {
            String dateValue = TypeValueUtils.value(date);
            if (!StringUtils.isNullOrEmpty(dateValue)) {
                fields.put("purchased_date", dateValue);
            }
        }

        StringType time = parameters.time();
        if (time != null) {
            String timeValue = TypeValueUtils.value(time);
            if (!StringUtils.isNullOrEmpty(timeValue)) {
                fields.put("purchased_time_hh_mm", timeValue);
            }
        }

        StringType transactionId = parameters.transactionId();
        if (transactionId != null) {
            String transactionIdValue = TypeValueUtils.value(transactionId);
            if (!StringUtils.isNullOrEmpty(transactionIdValue)) {
                fields.put("transaction_id", transactionIdValue);
            }
        }

        StringType cashierId = parameters.cashierId();
        if (cashierId != null) {
            String cashierIdValue = TypeValueUtils.value(cashierId);
            if (!StringUtils.isNullOrEmpty(cashierIdValue)) {
                fields.put("cashier_id", cashierIdValue);
            }
        }

        StringType merchantName = parameters.merchantName();
        if (merchantName != null) {
            String merchantNameValue = TypeValueUtils.value(merchantName);
            if (!StringUtils.isNullOrEmpty(merchantNameValue)) {
                fields.put("merchant_name", merchantNameValue);
            }
        }

        StringType registerId = parameters.registerId();
        if (registerId != null) {
            String registerIdValue = TypeValueUtils.value(registerId);
            if (!StringUtils.isNullOrEmpty(registerIdValue)) {
                fields.put("register_id", registerIdValue);
            }
        }

        List<Product> products = parameters.products();
        int count = !CollectionUtils.isNullOrEmpty(products) ? products.size() : 0;

        // product_count is always sent, as 0 when products is null or empty. It is the list size,
        // even if some products fail below and write no keys.
        fields.put("product_count", String.valueOf(count));

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Each product has its own try, so a failing product is logged and the loop
                // continues. Keys that product already wrote before the failure stay in the map.
                try {
                    Product product = products.get(i);

                    String rsd = TypeValueUtils.value(product.description());
                    if (!StringUtils.isNullOrEmpty(rsd)) {
                        fields.put(productKey(i, "rsd"), rsd);
                    }

                    String upc = TypeValueUtils.value(product.productNumber());
                    if (!StringUtils.isNullOrEmpty(upc)) {
                        fields.put(productKey(i, "rpn"), upc);
                    }

                    // quantity is written for every product that reaches this line, whether or not
                    // it has a description or number.
                    fields.put(productKey(i, "quantity"), String.valueOf(TypeValueUtils.value(product.quantity())));

                    FloatType productPrice = product.totalPrice();
                    // An invalid price is sent as "0" rather than left out, so every product that
                    // gets this far has a price key.
                    if (PricingUtils.valid(productPrice)) {
                        float price = TypeValueUtils.value(productPrice);
                        fields.put(productKey(i, "price"), String.valueOf(price));
                    } else {
                        fields.put(productKey(i, "price"), "0");
                    }
                } catch (Exception e) {
                    LogcatManager.event().exception(() -> e);
                }
            }
        }

        // Fraud data is added only when the map is non-null and FraudMapper gives a non-empty
        // result. A failure here is logged, and the other fields are still returned.
        try {
            Map<String, String> fraudData = parameters.fraudData();
            if (fraudData != null) {
                Map<String, Object> fraudEntries = new FraudMapper(
                        parameters.screenFound(),
                        parameters.merchantConfidence(),
                        parameters.merchantDetectionResults())
                        .transform(fraudData);

                if (!CollectionUtils.isNullOrEmpty(fraudEntries)) {
                    fields.put("fraud_data_json", SerializationUtils.gson.toJson(fraudEntries));
                }
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return fields;
    }

    private String productKey(int i, String key) {
        // Locale.US keeps the index in ASCII digits on any device locale: productKey(2, "rsd")
        // gives "products[2][rsd]", and a null or empty key gives "products[2][]".
        return String.format(Locale.US, "products[%d][%s]", i, StringUtils.isNullOrEmpty(key) ? "" : key);
    }

    @Override
    public DuplicateSearchResponse execute(SearchParameters parameters) {
        try {
            // Building the fields happens inside the try, so an exception from parameters() also
            // ends in EMPTY.
            Map<String, String> fields = parameters(parameters);

            Call<DuplicateSearchResponse> call = ServiceGenerator
                    .getInstance()
                    .createService(ReceiptRemoteService.class)
                    .duplicateSearch(fields);

            // execute() blocks the calling thread until the reply arrives, which is why
            // DuplicatesRepository runs this on an executor.
            Response<DuplicateSearchResponse> response = call.execute();

            if (response.isSuccessful()) {
                DuplicateSearchResponse body = response.body();

                if (body != null) {
                    // An error flag is only logged and the body is still returned, so callers must
                    // check error() themselves.
                    if (body.error()) {
                        LogcatManager.event().debug(() -> "duplicate search error message: " + body.message());
                    }
                    return body;
                }
            } else {
                LogcatManager.event().debug(() -> ServiceUtils.errorMessage(response.errorBody()));
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return EMPTY;
    }

}
