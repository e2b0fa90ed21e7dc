/*
 * Holds the receipt data sent when asking the promotion service which promotions a receipt
 * qualifies for, and flattens it into form fields. The constructor fixes the receipt values. The
 * chainable setters slugs, clientUserId, license, submissionDate and pvpActivations add optional
 * values afterwards and return the same instance. parameters() reads every field at call time, so
 * those setters must run before it; it builds an insertion-ordered map whose nested keys use
 * bracket notation such as products[0][upc]. PromotionServiceImpl posts that map and sends slugs()
 * alongside it as a separate argument.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.microblink.core.Activation;
import com.microblink.core.DateTime;
import com.microblink.core.Product;
import com.microblink.logcat.LogcatManager;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.microblink.core.internal.CollectionUtils.isNullOrEmpty;
import static com.microblink.core.internal.DateUtils.datePlusTime;
import static com.microblink.core.internal.DateUtils.dateToString;
import static com.microblink.core.internal.StringUtils.isNullOrEmpty;
import static com.microblink.core.internal.TypeValueUtils.value;

public final class PromotionQuery {
    @Nullable
    public final DateTime purchaseDate;
    @Nullable
    public final String merchantName;
    /**
     * Primitive, so it is always sent as banner_id, including 0.
     */
    public final int bannerId;
    @Nullable
    public final String state;
    @Nullable
    public final String zipCode;
    /**
     * Primitive, so total is always sent; for example 12.5f becomes "12.5".
     */
    public final float total;
    /**
     * Boxed so that null can mean absent: the subtotal key is left out of parameters() instead of
     * being sent as 0.0.
     */
    @Nullable
    public final Float subtotal;
    @Nullable
    public final List<Product> products;
    /**
     * Always sent as the text "true" or "false".
     */
    public final boolean preliminary;

    /**
     * Null leaves the missed_earnings key out entirely, so the map has no key rather than a false
     * value.
     */
    @Nullable
    public final Boolean missedEarnings;
    /**
     * Not included in parameters(); the service reads it through slugs() and sends it as a
     * separate argument.
     */
    @Nullable
    public List<String> slugs;
    @Nullable
    public String clientUserId;
    /**
     * Only the calendar day is sent, as MM/dd/yyyy; any time of day is dropped.
     */
    @Nullable
    public Date submissionDate;
    @Nullable
    public String license;
    /**
     * Set through pvpActivations(); each entry becomes an activation_dates[i][slug] and
     * activation_dates[i][date] pair.
     */
    @Nullable
    public List<Activation> activations;

    @Nullable
    public List<String> slugs() {
        return slugs;
    }

    /**
     * Builds one indexed product key, for example productField(2, "upc") gives "products[2][upc]".
     * Locale.US keeps the index in ASCII digits whatever the device locale is. A null or empty key
     * yields "products[2][]".
     */
    public final String productField(int index, String key) {
        return String.format(Locale.US, "products[%d][%s]",
                index, isNullOrEmpty(key) ? "" : key);
    }

    public PromotionQuery slugs(@Nullable List<String> slugs) {
        this.slugs = slugs;
        return this;
    }

    /**
     * Stores the arguments as given without checks; null is allowed for every reference except
     * where parameters() later dereferences list entries.
     */
    public PromotionQuery(@Nullable DateTime purchaseDate, @Nullable String merchantName, int bannerId, @Nullable String state, @Nullable String zipCode, float total, @Nullable Float subtotal, @Nullable List<Product> products, boolean preliminary, @Nullable Boolean missedEarnings) {
        this.purchaseDate = purchaseDate;
        this.merchantName = merchantName;
        this.bannerId = bannerId;
        this.state = state;
        this.zipCode = zipCode;
        this.total = total;
        this.subtotal = subtotal;
        this.products = products;
        this.preliminary = preliminary;
        this.missedEarnings = missedEarnings;
    }

    public PromotionQuery clientUserId(@Nullable String clientUserId) {
        this.clientUserId = clientUserId;
        return this;
    }

    public PromotionQuery license(@Nullable String license) {
        this.license = license;
        return this;
    }

    /**
     * Returns a new LinkedHashMap on each call, so keys keep insertion order: fixed keys, then
     * dates, receipt fields, products and activations. Optional values that are null or empty are
     * left out, except user_id, which is always present.
     */
    public Map<String, String> parameters() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("debugger", String.valueOf(true));
        // The key is always sent; with no client user id its value is the empty string.
        params.put("user_id", !isNullOrEmpty(clientUserId) ? clientUserId : "");
        if (!isNullOrEmpty(license))
            params.put("web_api_key", license);
        // A formatting failure here is logged and skipped, so the rest of the map is still built.
        if (submissionDate != null)
            try {
                String txt = dateToString("MM/dd/yyyy", submissionDate);
                if (!isNullOrEmpty(txt))
                    params.put("submission_date", txt);
            } catch (Exception e) {
                LogcatManager.event().exception(() -> e);
            }
        if (purchaseDate != null) {
            // The separate date and time parts are unwrapped and merged into one Date; a null
            // result skips both purchase keys.
            Date date = datePlusTime(value(purchaseDate.date()), value(purchaseDate.time()));
            if (date != null) {
                String txt = dateToString("MM/dd/yyyy", date);
                if (!isNullOrEmpty(txt))
                    params.put("purchased_date", txt);
                // The same instant is sent a second time with day first, the time of day and a
                // zone offset. This block has no try/catch, so an exception here leaves
                // parameters() without a result.
                txt = dateToString("dd-MM-yyyy'T'HH:mm:ssZZZ", date);
                if (!isNullOrEmpty(txt))
                    params.put("purchased_time", txt);
            }
        }
        if (!isNullOrEmpty(merchantName))
            params.put("merchant_name", merchantName);
        params.put("banner_id", String.valueOf(bannerId));
        params.put("preliminary", String.valueOf(preliminary));
        if (!isNullOrEmpty(state))
            params.put("state", state);
        if (!isNullOrEmpty(zipCode))
            params.put("zip_code", zipCode);
        params.put("total", String.valueOf(total));
        if (subtotal != null)
            params.put("subtotal", String.valueOf(subtotal));
        if (!isNullOrEmpty(products)) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                String upc = product.upc();
                if (!isNullOrEmpty(upc))
                    params.put(productField(i, "upc"), upc);
                // quantity and unit_price are sent for every product even when upc is missing, so
                // each index always has at least these two keys.
                params.put(productField(i, "quantity"), String.valueOf(value(product.quantity())));
                params.put(productField(i, "unit_price"), String.valueOf(value(product.unitPrice())));
                String brand = product.brand();
                if (!isNullOrEmpty(brand))
                    params.put(productField(i, "brand"), brand);
                String category = product.category();
                if (!isNullOrEmpty(category))
                    params.put(productField(i, "category"), category);
                String description = value(product.description());
                if (!isNullOrEmpty(description))
                    params.put(productField(i, "rsd"), description);
                String number = value(product.productNumber());
                if (!isNullOrEmpty(number))
                    params.put(productField(i, "rpn"), number);
                // Alternative matches are nested under the product index, e.g.
                // products[1][possible_upcs][0][upc]. Each entry has its own try/catch, so one
                // failing entry does not stop the remaining ones.
                List<Product> possibles = product.possibleProducts();
                if (!isNullOrEmpty(possibles))
                    for (int j = 0; j < possibles.size(); j++) {
                        try {
                            Product possible = possibles.get(j);
                            String upcValue = possible.upc();
                            double probValue = possible.probability();
                            // An empty UPC is still sent as "" so that the upc and probability
                            // keys stay paired for each index j.
                            params.put(String.format(Locale.US, "products[%d][possible_upcs][%d]" + "[upc]", i, j), isNullOrEmpty(upcValue) ? "" : upcValue);
                            // a probability of -1 is sent as 0.0
                            params.put(String.format(Locale.US, "products[%d][possible_upcs][%d]" + "[probability]", i, j), probValue == -1 ? String.valueOf(0.0) : String.valueOf(probValue));
                        } catch (Exception e) {
                            LogcatManager.event().exception(() -> e);
                        }
                    }
            }
        }
        // Each activation is wrapped separately; a missing slug or date is sent as "" instead of
        // being omitted, keeping both keys present per index.
        if (!isNullOrEmpty(activations)) {
            for (int i = 0; i < activations.size(); i++) {
                try {
                    Activation activation = activations.get(i);
                    params.put(String.format(Locale.US, "activation_dates[%d]" + "[slug]", i), isNullOrEmpty(activation.slug()) ? "" : activation.slug());
                    params.put(String.format(Locale.US, "activation_dates[%d]" + "[date]", i), activation.activationDate() != null ? activation.activationDateAsString() : "");
                } catch (Exception e) {
                    LogcatManager.event().exception(() -> e);
                }
            }
        }

        if (missedEarnings != null)
            params.put("missed_earnings", String.valueOf(missedEarnings));

        return params;
    }

    public PromotionQuery pvpActivations(@Nullable List<Activation> activations) {
        this.activations = activations;
        return this;
    }

    public PromotionQuery submissionDate(@Nullable Date submissionDate) {
        this.submissionDate = submissionDate;
        return this;
    }

    /**
     * Does not print activations, which parameters() does send.
     */
    @Override
    public String toString() {
        return "PromotionQuery{" +
                "purchaseDate=" + purchaseDate +
                ", merchantName='" + merchantName + '\'' +
                ", bannerId=" + bannerId +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", total=" + total +
                ", subTotal=" + subtotal +
                ", products=" + products +
                ", slugs=" + slugs +
                ", clientUserId='" + clientUserId + '\'' +
                ", submissionDate=" + submissionDate +
                ", license='" + license + '\'' +
                ", missedEarnings='" + missedEarnings + '\'' +
                '}';
    }
}
