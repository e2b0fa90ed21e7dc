/*
 * Looks up the merchant for a store request through a Google store service and maps the reply with
 * GooglePhoneResultMapper. Each of the three entry points first writes the SDK's Google API key
 * and a fixed radius into the caller's request, then goes through a StoreLookupRepository. The
 * synchronous path returns the detection directly, the listener path forwards the repository's
 * callback, and the Task path runs the synchronous path on the IO executor. The repository field
 * holds whichever repository was created last, and cancel() acts on it.
 */
package com.microblink.internal.services.google;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.microblink.BlinkReceiptSdk;
import com.microblink.OnNullableCompleteListener;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.internal.Sdk;
import com.microblink.internal.merchant.GooglePhoneResultMapper;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.services.lookup.StoreLookUpServiceFactory;
import com.microblink.internal.services.lookup.StoreLookupRepository;
import com.microblink.internal.services.lookup.StoreLookupRequest;
import com.microblink.internal.services.merchants.MerchantDetectionProcess;
import com.microblink.logcat.LogcatManager;

public class GoogleMerchantLookupProcess implements MerchantDetectionProcess {
    /**
     * The radius written into every request. It overwrites any radius the caller had already set.
     */
    private static final int DEFAULT_SEARCH_RADIUS = 50;

    /**
     * Null until execute or enqueue first runs, which is why cancel() checks for null. Each call
     * replaces it, so cancel() reaches only the most recent lookup.
     */
    private StoreLookupRepository repository;

    private final Sdk sdk;

    public GoogleMerchantLookupProcess(Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void cancel() {
        if (repository != null) {
            repository.cancel();
        }
    }

    @Nullable
    @Override
    public MerchantDetection execute(StoreLookupRequest request) {
        // Changes the caller's request object in place. The same request can still be read
        // afterwards with the key and radius set.
        request.apiKey(BlinkReceiptSdk.googleApiKey()).radius(DEFAULT_SEARCH_RADIUS);
        repository = new StoreLookupRepository<>(
                StoreLookUpServiceFactory.create(0, GoogleStoreService.class),
                new GooglePhoneResultMapper(sdk, request.rawResults()));
        return repository.execute(request);
    }

    @Override
    public void enqueue(StoreLookupRequest request, OnNullableCompleteListener<MerchantDetection> listener) {
        request.apiKey(BlinkReceiptSdk.googleApiKey()).radius(DEFAULT_SEARCH_RADIUS);
        repository = new StoreLookupRepository<>(
                StoreLookUpServiceFactory.create(0, GoogleStoreService.class),
                new GooglePhoneResultMapper(sdk, request.rawResults()));
        // Passes only the detection on to the listener and drops the request the repository hands
        // back.
        repository.enqueue(request, (_request, merchantDetection) -> listener.onComplete(merchantDetection));
    }

    /**
     * Completes the task with whatever execute returns, which may be null. If scheduling on the IO
     * executor throws, the exception is logged and the task completes with null instead of
     * failing.
     */
    @Override
    public Task<MerchantDetection> enqueue(StoreLookupRequest request) {
        TaskCompletionSource<MerchantDetection> taskCompletionSource = new TaskCompletionSource<>();
        try {
            ExecutorSupplier.getInstance().io().execute(() -> {
                MerchantDetection execute = execute(request);
                taskCompletionSource.setResult(execute);
            });
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            taskCompletionSource.setResult(null);
        }
        return taskCompletionSource.getTask();
    }
}
