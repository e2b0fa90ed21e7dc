/*
 * Runs Google nearby searches for one or more store requests and maps the combined results to a
 * MerchantDetection. enqueue sends one GoogleNearbySearchCallable per request to a pool of three
 * threads and waits for all of them. execute runs the same searches one after another on the
 * calling thread. Both paths put the results, in request order, into a
 * GoogleAreaSearchLookupResult before calling the mapper.
 */
package com.microblink.internal.services.google;

import com.microblink.Cancelable;
import com.microblink.OnNullableCompleteListener;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.merchant.MerchantDetectionMapper;
import com.microblink.internal.services.lookup.StoreLookupRequest;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GoogleNearbySearchRepository implements Cancelable {
    private static final String TAG = GoogleNearbySearchRepository.class.getSimpleName();
    private MerchantDetectionMapper<GoogleAreaSearchLookupResult> mapper;
    /**
     * At most three searches run at once, and any further callables queue behind them. cancel()
     * interrupts running work through shutdownNow.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(3);
    private List<Callable<NearbySearchResults>> callableService = new ArrayList<>();

    public GoogleNearbySearchRepository(MerchantDetectionMapper<GoogleAreaSearchLookupResult> mapper) {
        this.mapper = mapper;
    }

    @Override
    public void cancel() {
        executorService.shutdownNow();
    }

    /**
     * Blocks the calling thread despite its name, because invokeAll waits for every callable to
     * finish. Futures come back in list order, so the results line up with the requests. An empty
     * argument list calls the listener with null. On any exception the mapper still runs, on a
     * lookup result that has no nearby results set.
     */
    public void enqueue(OnNullableCompleteListener<MerchantDetection> listener, StoreLookupRequest... requests) {
        if (requests.length > 0) {
            GoogleAreaSearchLookupResult googleAreaSearchLookupResult = new GoogleAreaSearchLookupResult();
            for (StoreLookupRequest request : requests) {
                callableService.add(new GoogleNearbySearchCallable(request));
            }
            try {
                List<Future<NearbySearchResults>> futures = executorService.invokeAll(callableService);
                executorService.shutdown();
                List<NearbySearchResults> nearbySearchResults = new ArrayList<>();
                for (Future<NearbySearchResults> future : futures) {
                    // Rethrows as ExecutionException if a callable threw. That sends control to
                    // the catch block, and every result gathered so far is dropped.
                    NearbySearchResults nearbySearchResult = future.get();
                    nearbySearchResults.add(nearbySearchResult);
                }
                googleAreaSearchLookupResult.nearbySearchResults(nearbySearchResults);
                listener.onComplete(mapper.transform(googleAreaSearchLookupResult));
            } catch (Exception e) {
                LogcatManager.event().exception(() -> e);
                executorService.shutdown();
                listener.onComplete(mapper.transform(googleAreaSearchLookupResult));
            }
        } else {
            listener.onComplete(null);
        }
    }

    /**
     * Makes one service call per request in turn, on the calling thread, and collects every
     * result, including empty ones. With no requests, the mapper gets an empty result list.
     */
    public MerchantDetection execute(StoreLookupRequest... requests) {
        List<NearbySearchResults> results = new ArrayList<>();
        GoogleNearbyServiceImpl service = new GoogleNearbyServiceImpl();
        for (StoreLookupRequest request : requests) {
            NearbySearchResults result = service.execute(request);
            results.add(result);
        }
        GoogleAreaSearchLookupResult areaSearchLookupResult = new GoogleAreaSearchLookupResult();
        areaSearchLookupResult.nearbySearchResults(results);
        return mapper.transform(areaSearchLookupResult);
    }
}
