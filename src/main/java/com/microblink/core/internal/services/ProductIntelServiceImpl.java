/*
 * Sends a batch of product searches to a remote lookup endpoint and packs the outcome into
 * ProductIntelLookupResults. search() runs on the given executor, checks the context and apiToken
 * through Protections, and flattens the searches into a parameter map with buildParams. It then
 * makes a blocking HTTP call and parses a non-empty success body with Gson. Any Exception is
 * turned into a result with throwable set instead of being thrown, so callers must inspect
 * throwable() and statusCode() rather than rely on task failure.
 */
package com.microblink.core.internal.services;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.logcat.LogcatManager;
import com.microblink.security.Protections;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import retrofit2.Response;

public final class ProductIntelServiceImpl implements ProductIntelService {

    /**
     * Checked for null in the constructor and handed to Protections on every search.
     */
    public final Context context;
    /**
     * May be null. It is used only in the Protections check, whose outcome decides whether any
     * request is made.
     */
    @Nullable
    public final String apiToken;

    public ProductIntelServiceImpl(final Context context,
                                   @Nullable final String apiToken) {
        // Fails with NullPointerException at construction instead of on the first lookup.
        Objects.requireNonNull(context);
        this.context = context;
        this.apiToken = apiToken;
    }

    @Override
    public Task<ProductIntelLookupResults> search(final Executor executor,
                                                  final List<LookupSearch> searches,
                                                  final int bannerId,
                                                  @Nullable final String qrCode,
                                                  @Nullable final String decodingBanner,
                                                  final boolean performFuzzyMerge,
                                                  final boolean qsr) {
        // Passes false for accountLinking, so account_linking is sent as "false".
        return search(executor, searches, bannerId, qrCode, decodingBanner, performFuzzyMerge, false, qsr);
    }

    /**
     * Flattens the searches into bracket-indexed keys. For example, bannerId 42 and one search
     * with description MILK, unitPrice 2.5 and nothing else set gives banner_id=42,
     * products[0][rsd]=MILK, products[0][unit_price]=2.50 and products[0][has_weight]=false, plus
     * account_linking and qsr. A HashMap keeps no key order, and keys cannot repeat because each
     * search has its own index.
     */
    public final Map<String, String> buildParams(final List<LookupSearch> searches, final int bannerId,
                                            @Nullable final String qrCode, @Nullable final String decodingBanner,
                                            final boolean performFuzzyMerge, final boolean accountLinking,
                                            final boolean qsr) {
        final Map<String, String> params = new HashMap<>();
        // Locale.US keeps the digits plain ASCII whatever the device locale is.
        params.put("banner_id", String.format(Locale.US, "%d", bannerId));
        // The qrCode value is sent under phone_number, and decodingBanner under country_code. Each
        // is left out when null or empty.
        if (!StringUtils.isNullOrEmpty(qrCode)) {
            params.put("phone_number", qrCode);
        }
        if (!StringUtils.isNullOrEmpty(decodingBanner)) {
            params.put("country_code", decodingBanner);
        }
        // perform_fuzzy is added only when the flag is true. Unlike account_linking and qsr, which
        // always go out as "true" or "false", false here is expressed by the key being absent.
        if (performFuzzyMerge) {
            params.put("perform_fuzzy", "1");
        }
        params.put("account_linking", Boolean.toString(accountLinking));
        params.put("qsr", Boolean.toString(qsr));
        // Counts every search, including ones with no fields set, so each key's index matches the
        // search's position in the list.
        int index = 0;
        for (final LookupSearch search : searches) {
            // The suffix is joined to this pattern before formatting, so its %d receives the
            // search index.
            final String keyPrefix = "products[%d]";
            final String rsd = search.description();
            if (!StringUtils.isNullOrEmpty(rsd)) {
                params.put(String.format(Locale.US, keyPrefix + "[rsd]", index), rsd);
            }
            if (!StringUtils.isNullOrEmpty(search.productNumber())) {
                final String rpn = search.productNumber();
                params.put(String.format(Locale.US, keyPrefix + "[rpn]", index), rpn);
            }
            final Float unitPrice = search.unitPrice();
            // A zero unit price is treated as absent. Prices go out with two decimals, so 3.456
            // becomes 3.46.
            if (unitPrice != null && unitPrice != 0) {
                params.put(
                        String.format(Locale.US, keyPrefix + "[unit_price]", index),
                        String.format(Locale.US, "%.2f", unitPrice)
                );
            }
            final Float fullPrice = search.fullPrice();
            // Sent only when PricingUtils.valid accepts the value, which is a different test from
            // the plain zero check used for unitPrice.
            if (fullPrice != null && PricingUtils.valid(fullPrice)) {
                params.put(
                        String.format(Locale.US, keyPrefix + "[full_price]", index),
                        String.format(Locale.US, "%.2f", fullPrice)
                );
            }
            final float rsdConfidence = search.rsdConfidence();
            // An exact 0 confidence is left out. A confidence of 0.9 is sent as 0.90.
            if (rsdConfidence != 0) {
                params.put(
                        String.format(Locale.US, keyPrefix + "[rsd_confidence]", index),
                        String.format(Locale.US, "%.2f", rsdConfidence)
                );
            }
            final float rpnConfidence = search.rpnConfidence();
            if (rpnConfidence != 0) {
                params.put(
                        String.format(Locale.US, keyPrefix + "[rpn_confidence]", index),
                        String.format(Locale.US, "%.2f", rpnConfidence)
                );
            }
            final String rsdPrefix = search.rsdPrefix();
            if (!StringUtils.isNullOrEmpty(rsdPrefix)) {
                params.put(String.format(Locale.US, keyPrefix + "[rsd_prefix]", index), rsdPrefix);
            }
            final String rsdPostfix = search.rsdPostfix();
            if (!StringUtils.isNullOrEmpty(rsdPostfix)) {
                params.put(String.format(Locale.US, keyPrefix + "[rsd_postfix]", index), rsdPostfix);
            }
            // subproducts
            if (!CollectionUtils.isNullOrEmpty(search.subProductsRsd())) {
                // Advances for every entry, including null or empty ones that are skipped. So
                // ["a", "", "b"] yields subproducts[0] and subproducts[2] with no [1].
                int subProductIndex = 0;
                for (final String subProductRsd : search.subProductsRsd()) {
                    if (!StringUtils.isNullOrEmpty(subProductRsd)) {
                        // The explicit %1$ and %2$ positions put the search index first and the
                        // subproduct index second.
                        final String subProductsRsdFormat = "products[%1$d][subproducts][%2$d][rsd]";
                        params.put(String.format(Locale.US, subProductsRsdFormat, index, subProductIndex), subProductRsd);
                    }
                    subProductIndex++;
                }
            }
            // Sent for every search, unlike the optional fields above. That guarantees each index
            // appears in at least one key.
            params.put(String.format(Locale.US, keyPrefix + "[has_weight]", index), Boolean.toString(search.hasWeight()));
            index++;
        }
        return params;
    }

    @Override
    public Task<ProductIntelLookupResults> search(final Executor executor,
                                                  final List<LookupSearch> searches,
                                                  final int bannerId,
                                                  @Nullable final String qrCode,
                                                  @Nullable final String decodingBanner,
                                                  final boolean performFuzzyMerge,
                                                  final boolean accountLinking,
                                                  final boolean qsr) {
        // The lambda runs through the given executor, and its return value becomes the Task
        // result.
        return TasksCompat.INSTANCE.call(executor, () -> {
            try {
                // Runs first, so a refused check builds no parameters and makes no network call.
                // The empty result it returns has statusCode 0 and no throwable, the same as the
                // empty-search case apart from the log line.
                if (!Protections.checkProductIntel(context, apiToken)) {
                    LogcatManager.event().debug(() -> "Unauthorized access to product intel service!");
                    return new ProductIntelLookupResults();
                }
                // Also catches a null list before buildParams would iterate it.
                if (CollectionUtils.isNullOrEmpty(searches)) {
                    LogcatManager.event().debug(() -> "look up searches null or empty");
                    return new ProductIntelLookupResults();
                }
                final Map<String, String> params = buildParams(searches, bannerId, qrCode, decodingBanner, performFuzzyMerge, accountLinking, qsr);
                // Blocks until the server answers or the call throws. Any thrown exception falls
                // through to the catch below.
                final Response<String> response = ServiceGenerator.getInstance()
                        .createService(ProductIntelServices.class)
                        .execute("https://licensing.service.example/api/products/product_intelligence_lookup", params)
                        .execute();
                // Read before branching, so all three response branches report the same duration.
                final long duration = ServiceGenerator.getInstance().duration(response.raw());
                final int code = response.code();
                if (response.isSuccessful()) {
                    final String body = response.body();
                    if (!StringUtils.isNullOrEmpty(body)) {
                        // A malformed body makes Gson throw, and that goes to the catch. The
                        // returned result then has no status code or parameters.
                        return new ProductIntelLookupResults(SerializationUtils.gson.fromJson(body, ProductIntelResults.class))
                                .raw(body)
                                .statusCode(code)
                                .parameters(params)
                                .duration(duration);
                    } else {
                        // A successful status with an empty body still yields a throwable, whose
                        // message comes from the error body, and raw is set to a fixed text.
                        final String message = ServiceGenerator.getInstance().errorMessage(response.errorBody());
                        return new ProductIntelLookupResults().statusCode(code).parameters(params)
                                .throwable(new Throwable(message)).raw("response body couldn't be consumer")
                                .duration(duration);
                    }
                } else {
                    final String message = ServiceGenerator.getInstance().errorMessage(response.errorBody());
                    // A non-successful status leaves raw null and data empty, but keeps the code,
                    // parameters and duration.
                    return new ProductIntelLookupResults().throwable(new Throwable(message))
                            .statusCode(code).parameters(params).duration(duration);
                }
            } catch (final Exception e) {
                LogcatManager.event().exception(() -> e);
                // Only throwable is set here. statusCode and duration stay 0 and parameters stay
                // null, even if the request had been sent.
                return new ProductIntelLookupResults().throwable(e);
            }
        });
    }
}
