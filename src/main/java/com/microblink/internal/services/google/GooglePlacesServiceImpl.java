/*
 * Looks up place details by place ID at a fixed Places details endpoint, either asynchronously
 * through a listener or synchronously, and turns every outcome into a response object. Both paths
 * build the remote service through ServiceGenerator, record the Call in a shared list, and return
 * the shared EMPTY instance when the body is missing, the HTTP status is unsuccessful or an
 * exception occurs, logging the cause. cancel hands all recorded calls to ServiceUtils.cancel.
 */
package com.microblink.internal.services.google;

import com.microblink.OnCompleteListener;
import com.microblink.core.Timberland;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GooglePlacesServiceImpl implements GooglePlacesService {
    private static final String LOOKUP_PLACE_HOST_API = "https://maps.googleapis.com/maps/api/place/details/json";

    /**
     * Sentinel returned on every failure path so callers never get null; the same instance is
     * shared by all callers and requests.
     */
    private static final GooglePlaceResponse EMPTY = new GooglePlaceResponse();

    /**
     * Calls from both enqueue and execute are added here so that cancel can reach requests still
     * in flight.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    public void enqueue(final String placeId,
                        final String apiKey,
                        final OnCompleteListener<GooglePlaceResponse> listener) {
        try {
            // create service API
            final GoogleRemoteService service =
                    ServiceGenerator.createService(GoogleRemoteService.class);
            final Call<GooglePlaceResponse> call =
                    service.lookupByPlaceId(LOOKUP_PLACE_HOST_API, apiKey, placeId);
            calls.add(call);
            call.enqueue(new Callback<GooglePlaceResponse>() {
                @Override
                public void onResponse(Call<GooglePlaceResponse> call,
                                       Response<GooglePlaceResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // get the response body and forward it
                            final GooglePlaceResponse placesResponse = response.body();
                            // A successful status with an empty body still yields EMPTY, so the
                            // listener never receives null.
                            listener.onComplete(placesResponse != null ?
                                    placesResponse : EMPTY);
                        } else {
                            // handle what went wrong
                            Timberland.e(ServiceGenerator.errorMessage(response.errorBody()));
                            listener.onComplete(EMPTY);
                        }
                    } catch (Exception e) {
                        // This also catches exceptions thrown by the listener's own onComplete, in
                        // which case the listener is called a second time with EMPTY.
                        Timberland.e(e);
                        listener.onComplete(EMPTY);
                    }
                }

                @Override
                public void onFailure(Call<GooglePlaceResponse> call, Throwable t) {
                    // A call cancelled through cancel() arrives here, and returning leaves the
                    // listener uncalled for that request.
                    if (call.isCanceled()) {
                        // request canceled, stop the execution
                        return;
                    }
                    // log the error and forward empty response
                    Timberland.e(t);
                    listener.onComplete(EMPTY);
                }
            });
        } catch (Exception e) {
            // Failures while building the service or the call reach the listener synchronously,
            // before enqueue returns.
            Timberland.e(e);
            listener.onComplete(EMPTY);
        }
    }

    @Override
    public GooglePlaceResponse execute(String placeId, String apiKey) {
        try {
            // create service API
            final GoogleRemoteService service =
                    ServiceGenerator.createService(GoogleRemoteService.class);
            final Call<GooglePlaceResponse> call =
                    service.lookupByPlaceId(LOOKUP_PLACE_HOST_API, apiKey, placeId);
            calls.add(call);
            // Blocks the calling thread until a response or an I/O error arrives; I/O errors go to
            // the catch below and yield EMPTY.
            final Response<GooglePlaceResponse> response = call.execute();
            if (response.isSuccessful()) {
                // get body
                final GooglePlaceResponse placesResponse = response.body();
                return placesResponse != null ? placesResponse : EMPTY;
            } else {
                // handle what went wrong
                Timberland.e(ServiceGenerator.errorMessage(response.errorBody()));
                return EMPTY;
            }
        } catch (Exception e) {
            Timberland.e(e);
            return EMPTY;
        }
    }

    @Override
    public void cancel() {
        ServiceUtils.cancel(calls);
    }
}
