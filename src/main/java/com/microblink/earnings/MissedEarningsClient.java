package com.microblink.earnings;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.Activation;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.QualifyPromotionMapper;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TasksCompat;
import com.microblink.core.internal.UnQualifyPromotionsMapper;
import com.microblink.core.internal.WebScanResults;
import com.microblink.core.internal.services.Promotions;
import com.microblink.earnings.internal.EarningsService;
import com.microblink.earnings.internal.MissedEarningsServiceImpl;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Missed earnings client fetches earning results and corrections for scanned receipts.
 */
public final class MissedEarningsClient {

    /**
     * Passed to processScan when a corrections task runs. A change after calling corrections may
     * still affect that call.
     */
    @Nullable
    public String countryCode = "US";
    public boolean filterSensitiveFlag = false;
    public final EarningsService earningsService;
    /**
     * Maps a receipt id to its web scan results, whose banner id overrides the retailer's in
     * corrections. Synchronized because it is written from success listeners and read on executor
     * threads.
     */
    public final Map<String, WebScanResults> webScanResultsCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Get country code.
     *
     * @return country code, default 'US'
     */
    @Nullable
    public String countryCode() {
        return countryCode;
    }

    /**
     * Set country code.
     *
     * @param countryCode
     *            country code
     *
     * @return current instance
     */
    public MissedEarningsClient countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * Check filter sensitive flag.
     *
     * @return filter sensitive flag
     */
    public boolean filterSensitiveData() {
        return filterSensitiveFlag;
    }

    /**
     * Set filter sensitive products flag.
     *
     * @param filterSensitiveFlag
     *            filter sensitive flag
     *
     * @return current instance
     */
    public MissedEarningsClient filterSensitiveProducts(boolean filterSensitiveFlag) {
        this.filterSensitiveFlag = filterSensitiveFlag;
        return this;
    }

    /**
     * Constructor.
     */
    public MissedEarningsClient(
            Context context
    ) {
        // Throws IllegalArgumentException when the SDK has not been initialized.
        BlinkReceiptEarningSdk.ensureInitialized();
        Objects.requireNonNull(context);
        final Context applicationContext = context.getApplicationContext();
        earningsService = new MissedEarningsServiceImpl(applicationContext);
    }

    /**
     * Get and handle earnings for requested Blinkreceipt id. It is executed on IO thread.
     *
     * @param blinkReceiptId
     *            the requested Blinkreceipt id
     *
     * @return EarningResults
     */
    public Task<EarningResults> results(
            String blinkReceiptId
    ) {
        return results(ExecutorSupplier.getInstance().io(), blinkReceiptId);
    }

    /**
     * Get and handle earnings for requested Blinkreceipt id. It is executed on specified thread.
     *
     * @param executor
     *            the executor that will be used for background execution
     * @param blinkReceiptId
     *            the blink receipt provided.
     *
     * @return EarningResults
     */
    public Task<EarningResults> results(
            Executor executor,
            String blinkReceiptId
    ) {
        // The cache is cleared synchronously on every results call, so only entries from the most
        // recent call can feed corrections. A corrections task that is already running may lose
        // its banner override.
        webScanResultsCache.clear();
        final Callable<EarningResults> callable = () -> {
            try {
                return earningsService.getEarningResults(blinkReceiptId);
            } catch (Exception exception) {
                LogcatManager.event().exception(() -> exception);
                throw exception;
            }
        };
        // This listener is registered before the caller can add one, so the cache is filled before
        // the caller's success listeners run.
        return TasksCompat.INSTANCE.call(executor, callable).addOnSuccessListener(results -> {
            if (results != null) {
                final WebScanResults webScanResults = results.getWebScanResults();
                if (webScanResults != null) {
                    final ScanResults scanResults = webScanResults.results();
                    // Keyed by the id inside the web results, not the requested id. Entries
                    // without an id are not cached.
                    if (!StringUtils.isNullOrEmpty(scanResults.blinkReceiptId())) {
                        LogcatManager.event().debug(() -> "saving web scan results" + webScanResults);
                        webScanResultsCache.put(scanResults.blinkReceiptId(), webScanResults);
                    }
                }
            }
        });
    }

    /**
     * Get and handle earnings for requested Blinkreceipt ids. It is executed on IO thread.
     *
     * @param blinkReceiptIds
     *            the requested Blinkreceipt ids
     *
     * @return Map<String, EarningResults>
     */
    public Task<Map<String, EarningResults>> results(
            String... blinkReceiptIds
    ) {
        return results(ExecutorSupplier.getInstance().io(), blinkReceiptIds);
    }

    /**
     * Get and handle earnings for requested Blinkreceipt ids. It is executed on specified thread.
     *
     * @param executor
     *            the executor that will be used for background execution
     * @param blinkReceiptIds
     *            the blink receipt ids provided.
     *
     * @return Map<String, EarningResults>
     */
    public Task<Map<String, EarningResults>> results(
            Executor executor,
            String... blinkReceiptIds
    ) {
        // Clears the cache before queuing, as in the single-id form.
        webScanResultsCache.clear();
        final Callable<Map<String, EarningResults>> callable = () -> {
            try {
                return earningsService.getEarningsForIds(blinkReceiptIds);
            } catch (Exception exception) {
                LogcatManager.event().exception(() -> exception);
                throw exception;
            }
        };

        // Here entries are keyed by the map key, with no empty-id check. A null map and null
        // values are skipped.
        return TasksCompat.INSTANCE.call(executor, callable).addOnSuccessListener(results -> {
            if (!CollectionUtils.isNullOrEmpty(results)) {
                for (Map.Entry<String, EarningResults> result : results.entrySet()) {
                    final EarningResults earningResults = result.getValue();
                    final String id = result.getKey();
                    if (earningResults != null) {
                        final WebScanResults webScanResults = earningResults.getWebScanResults();
                        if (webScanResults != null) {
                            LogcatManager.event().debug(() -> "saving web scan results" + webScanResults);
                            webScanResultsCache.put(id, webScanResults);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetch and handle corrections for provided scan. It is executed on IO thread.
     *
     * @param scanResults
     *            the blink receipt scan results.
     *
     * @return corrected scan results
     */
    public Task<ScanResults> corrections(
            ScanResults scanResults
    ) {
        return corrections(ExecutorSupplier.getInstance().io(), scanResults, null, null);
    }

    /**
     * Fetch and handle corrections for provided scan. It is executed on IO thread.
     *
     * @param scanResults
     *            the blink receipt scan results.
     * @param promotionIds
     *            promotion IDs to be qualified with the new earnings
     *
     * @return corrected scan results
     */
    public Task<ScanResults> corrections(
            ScanResults scanResults,
            @Nullable List<String> promotionIds
    ) {
        return corrections(ExecutorSupplier.getInstance().io(), scanResults, promotionIds, null);
    }

    /**
     * Fetch and handle corrections for provided scan. It is executed on IO thread.
     *
     * @param scanResults
     *            scan results
     * @param promotionIds
     *            list of promotion IDs to fetch
     * @param promotions
     *            list of promotions to fetch
     *
     * @return corrected scan results
     */
    public Task<ScanResults> corrections(
                ScanResults scanResults,
                @Nullable List<String> promotionIds,
                @Nullable List<Activation> promotions
        ) {
        return corrections(ExecutorSupplier.getInstance().io(), scanResults, promotionIds, promotions);
    }

    /**
     * Fetch and handle corrections for provided scan. It is executed on specified thread.
     *
     * @param executor
     *            the executor that will be used for background execution
     * @param scanResults
     *            the blink receipt scan results.
     *
     * @return corrected scan results
     */
    public Task<ScanResults> corrections(
            Executor executor,
            ScanResults scanResults
    ) {
        return corrections(executor, scanResults, null, null);
    }

    /**
     * Fetch and handle corrections for provided scan. It is executed on specified thread.
     *
     * @param executor
     *            the executor that will be used for background execution
     * @param scanResults
     *            scan results
     * @param promotionIds
     *            list of promotion IDs to fetch
     * @param promotions
     *            list of promotions to fetch
     *
     * @return corrected scan results
     */
    public Task<ScanResults> corrections(
            Executor executor,
            ScanResults scanResults,
            @Nullable List<String> promotionIds,
            @Nullable List<Activation> promotions
    ) {
        // Any exception in the steps below is logged and fails the task.
        return TasksCompat.INSTANCE.call(executor, () -> {
            try {
                int bannerId = scanResults.retailerId().bannerId();
                final String blinkReceiptId = scanResults.blinkReceiptId();
                // The banner id from a cached web scan for this receipt overrides the one from the
                // retailer id.
                if (webScanResultsCache.containsKey(blinkReceiptId)) {
                    final WebScanResults webScanResults = webScanResultsCache.get(blinkReceiptId);
                    if (webScanResults != null) {
                        bannerId = webScanResults.bannerId();
                    }
                }
                final ScanResults processedResults = earningsService.processScan(executor,
                        scanResults, bannerId, filterSensitiveFlag, countryCode
                );
                final Promotions allPromotions = earningsService.buildPromotions(
                        processedResults, promotionIds, promotions
                );
                // When buildPromotions returns null, the processed scan is returned without
                // promotion mapping or formatting.
                if (allPromotions != null) {
                    final List<Task<Object>> tasks = new ArrayList<>();

                    // Captured before the qualified list is replaced, so formatResults gets the
                    // promotions qualified by the scan itself.
                    final List scanQualified = processedResults.qualified();
                    processedResults
                            .qualified(new QualifyPromotionMapper().transform(allPromotions.qualified()))
                            .unqualified(new UnQualifyPromotionsMapper().transform(allPromotions.unqualified()));

                    // Both formatting tasks run on the same executor. The result is returned
                    // without waiting for them.
                    tasks.add(TasksCompat.INSTANCE.call(executor,
                            () -> earningsService.formatResults(processedResults, scanQualified))
                    );

                    tasks.add(TasksCompat.INSTANCE.call(executor,
                            () -> earningsService.formatPromotions(allPromotions)
                    ));

                    // whenAllComplete succeeds even if a task failed. getResult on a failed task
                    // throws, which is caught here and skips logging the remaining results.
                    Tasks.whenAllComplete(tasks)
                            .addOnSuccessListener(result -> {
                                try {
                                    for (Task<?> taskResult : result) {
                                        final Object taskValue = taskResult.getResult();
                                        if (taskValue instanceof String) {
                                            LogcatManager.event().debug(() -> (String) taskValue);
                                        }
                                    }
                                } catch (Exception exception) {
                                    LogcatManager.event().exception(() -> exception);
                                }
                            })
                            .addOnFailureListener(exception -> LogcatManager.event().exception(() -> exception));
                }
                return processedResults;
            } catch (Exception exception) {
                LogcatManager.event().exception(() -> exception);
                throw exception;
            }
        });
    }
}
