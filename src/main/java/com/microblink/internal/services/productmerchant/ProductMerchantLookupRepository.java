/*
 * Gathers the non-empty descriptions of the given products and posts them in one form-encoded
 * request to the banner lookup. The asynchronous entry runs the blocking lookup on a new
 * single-thread executor and wraps it in a Task. The blocking entry returns null on empty input,
 * an unsuccessful response or any thrown exception.
 */
package com.microblink.internal.services.productmerchant;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.OcrProduct;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/**
 * Asks which banners sell the receipt's products, by their descriptions.
 */
public final class ProductMerchantLookupRepository {

    public Task<ProductMerchantLookupResponse> productMerchantLookup(List<OcrProduct> products) {
        // Calling shutdown right after submitting still lets the queued call run to completion,
        // and the thread then ends instead of lingering. Each call creates its own executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Task<ProductMerchantLookupResponse> task = Tasks.call(executor, () -> executeProductMerchantLookup(products));
        executor.shutdown();
        return task;
    }

    /**
     * Blocks the calling thread; null when no product has a description or the call fails.
     */
    @Nullable
    public ProductMerchantLookupResponse executeProductMerchantLookup(List<OcrProduct> products) {
        List<String> descriptions = new ArrayList<>();
        for (OcrProduct product : products) {
            if (!StringUtils.isNullOrEmpty(product.description)) {
                descriptions.add(product.description);
            }
        }
        if (descriptions.isEmpty()) {
            return null;
        }
        try {
            Response<ProductMerchantLookupResponse> response = ServiceGenerator.getInstance()
                    .createShortService(ProductMerchantLookupService.class)
                    .lookup(descriptions)
                    .execute();
            // A non-2xx status gives null, and a 2xx with no body also gives null through body().
            return response.isSuccessful() ? response.body() : null;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
    }
}
