/*
 * Calls Google's nearby-search endpoint for a store request, either asynchronously with a listener
 * or blocking. Both paths build the same query: flattened location coordinates, API key, optional
 * radius, and optional rankby and type parameters. Each Retrofit call is recorded in a shared list
 * so that cancel() can stop it. Failures never reach the caller as exceptions from the listener
 * path. They are logged and reported as the shared EMPTY result.
 */
package com.microblink.internal.services.google;

import com.microblink.OnCompleteListener;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.internal.services.lookup.StoreLookupRequest;
import com.microblink.logcat.LogcatManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GoogleNearbyServiceImpl implements GoogleNearbyService {
    private static final String LOOKUP_NEARBY_HOST_API = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";
    /**
     * Returned for every failure and for a null body. Callers therefore cannot tell a failed
     * lookup from an empty one, and they receive this same instance each time.
     */
    private static final NearbySearchResults EMPTY = new NearbySearchResults();

    /**
     * Every call is appended and none is ever removed. cancel() therefore targets all calls this
     * instance has issued.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    public void cancel() {
        ServiceUtils.cancel(calls);
    }

    @Override
    public void enqueue(StoreLookupRequest request, OnCompleteListener<NearbySearchResults> listener) {
        try {
            final String location = GoogleServiceUtils.flattenLocationResultCoordinates(request.location());
            final String apiKey = request.apiKey();
            // A radius of 0 or below is passed as null rather than as a number. For example,
            // radius 50 is passed as 50, and radius 0 is passed as null.
            final Integer radius = request.radius() > 0 ? request.radius() : null;

            // Only non-empty rank and type values are added, under the keys rankby and type.
            final Map<String, String> params = new HashMap<>();
            if (!StringUtils.isNullOrEmpty(request.rank())) {
                params.put("rankby", request.rank());
            }

            if (!StringUtils.isNullOrEmpty(request.type())) {
                params.put("type", request.type());
            }

            final GoogleRemoteService googleRemoteService =
                    ServiceGenerator.getInstance().createService(GoogleRemoteService.class);
            final Call<NearbySearchResults> call =
                    googleRemoteService.lookupByLocation(LOOKUP_NEARBY_HOST_API, apiKey, location, radius, params);
            // Recorded before enqueue, so that cancel() can reach the call while it is still in
            // flight.
            calls.add(call);
            call.enqueue(new Callback<NearbySearchResults>() {
                             @Override
                             public void onFailure(Call<NearbySearchResults> call, Throwable throwable) {
                                 // A cancelled call returns without invoking the listener. Callers
                                 // waiting on it after cancel() get no callback.
                                 if (call.isCanceled()) {
                                     return;
                                 }
                                 LogcatManager.event().exception(() -> throwable);
                                 listener.onComplete(EMPTY);
                             }

                             @Override
                             public void onResponse(Call<NearbySearchResults> call, Response<NearbySearchResults> response) {
                                 if (response.isSuccessful()) {
                                     try {
                                         NearbySearchResults results = response.body();
                                         // A successful response with a null body is reported as
                                         // EMPTY.
                                         listener.onComplete(results == null ? EMPTY : results);
                                     } catch (Exception e) {
                                         LogcatManager.event().exception(() -> e);
                                         listener.onComplete(EMPTY);
                                     }
                                 } else {
                                     // A non-2xx response has its error body logged at debug level
                                     // and is reported as EMPTY.
                                     LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
                                     listener.onComplete(EMPTY);
                                 }
                             }
                         }
            );

        } catch (Exception e) {
            // Covers setup failures, such as flattening the location. In that case the listener is
            // called synchronously on the caller's thread with EMPTY.
            LogcatManager.event().exception(() -> e);
            listener.onComplete(EMPTY);
        }
    }

    @Override
    public NearbySearchResults execute(StoreLookupRequest request) {
        try {
            final String location = GoogleServiceUtils.flattenLocationResultCoordinates(request.location());
            final String apiKey = request.apiKey();
            final Integer radius = request.radius() > 0 ? request.radius() : null;

            final Map<String, String> params = new HashMap<>();
            if (!StringUtils.isNullOrEmpty(request.rank())) {
                params.put("rankby", request.rank());
            }

            if (!StringUtils.isNullOrEmpty(request.type())) {
                params.put("type", request.type());
            }

            final GoogleRemoteService googleRemoteService =
                    ServiceGenerator.getInstance().createService(GoogleRemoteService.class);
            final Call<NearbySearchResults> call =
                    googleRemoteService.lookupByLocation(LOOKUP_NEARBY_HOST_API, apiKey, location, radius, params);
            calls.add(call);
            Response<NearbySearchResults> response = call.execute();

            if (response.isSuccessful()) {
                NearbySearchResults results = response.body();
                return results == null ? EMPTY : results;
            } else {
                LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
                return EMPTY;
            }

        } catch (IOException e) {
            LogcatManager.event().exception(() -> e);
            return EMPTY;
        }
    }
}
