/*
 * Each time call is invoked, runs a retailer identification of the raw text and scans the returned
 * items for the highest confidence. It then builds a MerchantResult with that item's class as the
 * name, its confidence, and a banner id looked up from the legacy merchant manager.
 */
package com.microblink.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.LegacyMerchantManager;
import com.microblink.internal.merchant.MerchantResult;
import com.microblink.internal.services.RawTextRetailer;
import com.microblink.internal.services.RawTextRetailerIdentificationServiceImpl;
import com.microblink.internal.services.RawTextRetailerItem;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Identifies the receipt's retailer from its raw text: the surest retailer the server names, with
 * the banner id the merchant list gives it. Null when the server names none.
 */
public final class RawTextRetailerCallable implements Callable<MerchantResult> {

    private final Context context;

    private final String rawText;

    public RawTextRetailerCallable(Context context, String rawText) {
        this.context = context;
        this.rawText = rawText;
    }

    @Nullable
    @Override
    public MerchantResult call() {
        // A new identification service is built on every call from the stored context.
        RawTextRetailer retailer = new RawTextRetailerIdentificationServiceImpl(context).identifyRetailer(rawText);
        List<RawTextRetailerItem> items = retailer != null ? retailer.retailer() : null;
        // A null retailer, a null item list and an empty list all end in null.
        if (items == null || items.isEmpty()) {
            return null;
        }
        RawTextRetailerItem best = items.get(0);
        for (RawTextRetailerItem item : items) {
            // The comparison is strictly greater, so among equal confidences the earliest item
            // wins: confidences 0.8, 0.9, 0.9 pick the second item.
            if (item.confidence() > best.confidence()) {
                best = item;
            }
        }
        MerchantResult result = new MerchantResult();
        result.name = best.itemClass();
        result.confidence = best.confidence();
        result.bannerId = LegacyMerchantManager.getInstance().bannerId(best.itemClass());
        return result;
    }
}
