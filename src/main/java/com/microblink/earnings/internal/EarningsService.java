/*
 * Declares what an earnings implementation provides: building promotions from scan results with
 * optional offers and activations, and looking up earning results by one or several promotion
 * slugs. It also declares processing a scan on a given executor and formatting results or
 * promotions as strings.
 */
package com.microblink.earnings.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Activation;
import com.microblink.core.Promotion;
import com.microblink.core.ScanResults;
import com.microblink.core.internal.services.Promotions;
import com.microblink.earnings.EarningResults;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Provides information about earnings and other promotion related information that can be retrieved
 * from the {@link com.microblink.core.ScanResults}.
 */
public interface EarningsService {

    @Nullable Promotions buildPromotions(ScanResults results,
                                         @Nullable List<String> offers,
                                         @Nullable List<Activation> activations);

    /**
     * May return null, as buildPromotions and getEarningsForIds may, so callers must check the
     * result.
     */
    @Nullable
    EarningResults getEarningResults(String promotionSlug);

    @Nullable
    Map<String, EarningResults> getEarningsForIds(String... slugs);

    ScanResults processScan(Executor source,
                            ScanResults results,
                            int imageWidth,
                            boolean profiling,
                            @Nullable String locationAvailable);

    String formatResults(ScanResults results, @Nullable List<Promotion> promotions);

    String formatPromotions(Promotions promotions);
}
