/*
 * getEarningResults fetches one submitted receipt from the web results source and pairs it with
 * the image files stored locally for that receipt, and getEarningsForIds repeats this per id.
 * buildPromotions turns a ScanResults into a PromotionQuery for PromotionServiceImpl. processScan
 * filters a corrected receipt, and the two format methods render results or promotions as JSON
 * text. The Context and the web source are the only state, set once in the constructor.
 */
package com.microblink.earnings.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.core.Activation;
import com.microblink.core.DateTime;
import com.microblink.core.Product;
import com.microblink.core.Promotion;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.core.internal.WebScanResults;
import com.microblink.core.internal.services.PromotionQuery;
import com.microblink.core.internal.services.PromotionServiceImpl;
import com.microblink.core.internal.services.Promotions;
import com.microblink.core.internal.services.ReceiptServiceImpl;
import com.microblink.earnings.BlinkReceiptEarningSdk;
import com.microblink.earnings.EarningResults;
import com.microblink.earnings.form.FormFieldMapper;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Missed earnings of a receipt: fetches a submitted receipt (and its images) from the receipts
 * server, and runs a corrected receipt through promotion validation.
 */
public final class MissedEarningsServiceImpl implements EarningsService {

    private final Context context;

    private final WebResultsSource webResultsSource;

    public MissedEarningsServiceImpl(Context context) {
        this.context = context;
        this.webResultsSource = new ReceiptWebResultsSource(context, new ReceiptServiceImpl());
    }

    @Nullable
    @Override
    public Promotions buildPromotions(ScanResults results, @Nullable List<String> offers, @Nullable List<Activation> activations) {
        // Merchant name, store state, zip and subtotal are unwrapped only when present and are
        // otherwise passed as null. Receipt date, time and date-time are combined into one
        // DateTime.
        PromotionQuery query = new PromotionQuery(
                new DateTime().date(results.receiptDate()).time(results.receiptTime()).dateTime(results.receiptDateTime()),
                results.merchantName() != null ? results.merchantName().value() : null,
                results.retailerId().bannerId(),
                results.storeState() != null ? results.storeState().value() : null,
                results.storeZip() != null ? results.storeZip().value() : null,
                TypeValueUtils.value(results.total()),
                results.subtotal() != null ? results.subtotal().value() : null,
                results.products(),
                false,
                true)
                .slugs(offers)
                .clientUserId(BlinkReceiptEarningSdk.clientUserId())
                .license(BlinkReceiptEarningSdk.webApiKey())
                .pvpActivations(activations)
                .submissionDate(results.submissionDate());
        // The query carries the offer slugs, the SDK's client user id and web API key, the
        // activations and the submission date, and it goes out together with the receipt's blink
        // id.
        return new PromotionServiceImpl().promotions(results.blinkReceiptId(), query);
    }

    @Nullable
    @Override
    public EarningResults getEarningResults(String blinkReceiptId) {
        WebScanResults webScanResults = webResultsSource.fetch(blinkReceiptId);
        // Without web results there are no earning results, and no local images are looked up.
        if (webScanResults == null) {
            return null;
        }
        ScanResults results = webScanResults.results();
        File images = new File(ScanStorage.getScansDirectory(context), results.blinkReceiptId() + ScanStorage.imagesDir);
        // listFiles gives null when the folder is missing or is not a directory, which leaves
        // frames empty.
        File[] files = images.listFiles();
        List<File> frames = new ArrayList<>();
        if (files != null) {
            // Files sort by path name as text, so numeric order holds only for names of equal
            // length; a name ending in 10 sorts before one ending in 2.
            Arrays.sort(files);
            frames.addAll(Arrays.asList(files));
        }
        return new EarningResults(results, frames, webScanResults);
    }

    @Nullable
    @Override
    public Map<String, EarningResults> getEarningsForIds(String... blinkReceiptIds) {
        Map<String, EarningResults> earnings = new HashMap<>();
        for (String blinkReceiptId : blinkReceiptIds) {
            try {
                // A null result is stored as a null entry under its id, and a repeated id is
                // fetched again and replaces its earlier entry.
                earnings.put(blinkReceiptId, getEarningResults(blinkReceiptId));
            } catch (Exception e) {
                // A failing id is logged and left out of the map, so it does not stop the
                // remaining ids.
                LogcatManager.event().exception(() -> e);
            }
        }
        return earnings;
    }

    /**
     * The corrected receipt as it is validated: without its sensitive products when they are filtered.
     */
    @Override
    public ScanResults processScan(Executor source, ScanResults results, int bannerId, boolean filterSensitive, @Nullable String countryCode) {
        List<Product> products = results.products();
        if (filterSensitive && products != null) {
            List<Product> kept = new ArrayList<>();
            for (Product product : products) {
                if (!product.sensitive()) {
                    kept.add(product);
                }
            }
            // The list that products() returned is cleared and refilled with the kept products in
            // their original order, so the change lands in that same list.
            products.clear();
            products.addAll(kept);
        }
        return results;
    }

    @Override
    public String formatResults(ScanResults results, @Nullable List<Promotion> promotions) {
        return SerializationUtils.gson.toJson(new FormFieldMapper(promotions).toFormFields(results));
    }

    @Override
    public String formatPromotions(Promotions promotions) {
        // Raw server text, when present, is returned as it is; otherwise the Promotions object is
        // serialized with the shared Gson.
        return promotions.raw() != null ? promotions.raw() : SerializationUtils.gson.toJson(promotions);
    }
}
