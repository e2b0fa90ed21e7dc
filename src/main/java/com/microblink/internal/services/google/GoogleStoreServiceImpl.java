/*
 * Runs store lookups against one fixed text-search endpoint, where the search text is a formatted
 * phone number, a free-text query or a joined street, city and state, and the location, radius and
 * API key come from the request. Each kind of search has a blocking form that returns the result
 * and an asynchronous form that reports to a listener. Every method builds a short service through
 * the ServiceGenerator singleton and records its call in the shared calls list, so cancel() can
 * reach it. Exceptions, non-success statuses and null bodies all become the shared EMPTY response
 * rather than a thrown error or null.
 */
package com.microblink.internal.services.google;

import com.microblink.OnCompleteListener;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.internal.merchant.AddressSearchRequest;
import com.microblink.internal.phone.PhoneNumberFormatter;
import com.microblink.internal.services.lookup.StoreLookupRequest;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleStoreServiceImpl implements GoogleStoreService {

    /**
     * Used only by the phone-number lookups, execute and enqueue; query and address searches send
     * their text unchanged.
     */
    private final PhoneNumberFormatter formatter;

    @SuppressWarnings("SpellCheckingInspection")
    private static final String LOOKUP_STORE_HOST_API = "https://maps.googleapis.com/maps/api/place/textsearch/json";
    /**
     * Static, so every instance and every failure path hands back this same object; a caller can
     * tell "no result" apart by reference.
     */
    private static final GoogleLookupResponse EMPTY = new GoogleLookupResponse();

    /**
     * The public constructor always supplies the Google phone formatter; the private one is the
     * only place the field is set.
     */
    public GoogleStoreServiceImpl() {
        this(new GooglePhoneNumberFormatter());
    }

    private GoogleStoreServiceImpl(PhoneNumberFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public GoogleLookupResponse execute(StoreLookupRequest request) {
        try {

            final String token = request.apiKey();
            final String phoneNumber = formatter.format(request.phoneNumber());
            final Map<String, String> params = GoogleServiceUtils.createQueryMap(request.location(), request.radius());

            final GoogleRemoteService service = ServiceGenerator.getInstance().createShortService(GoogleRemoteService.class);
            final Call<GoogleLookupResponse> call = service.lookUpStore(LOOKUP_STORE_HOST_API, phoneNumber, token, params);

            // Registered before execute() so that a cancel() from another thread can pass this
            // in-flight call to ServiceUtils.cancel.
            calls.add(call);

            final Response<GoogleLookupResponse> response = call.execute();

            if (response.isSuccessful()) {
                final GoogleLookupResponse lookup = response.body();
                // A 2xx reply can still carry no parsed body; that case is reported as EMPTY
                // rather than null.
                if (lookup == null) {
                    return EMPTY;
                }
                return lookup;
            }

            // The error body is read inside the supplier, so the message is built only when the
            // logger invokes it.
            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
            return EMPTY;

        } catch (Exception e) {

            // Catches anything from formatting, building the call, I/O or cancellation, so this
            // method never throws to its caller.
            LogcatManager.event().exception(() -> e);
            return EMPTY;
        }
    }

    /**
     * Shared by all six lookup methods; it holds every call this instance has created, blocking or
     * asynchronous.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    public void cancel() {
        // Covers every call recorded so far; asynchronous callbacks for canceled calls return
        // early and do not notify their listeners.
        ServiceUtils.cancel(calls);
    }

    @Override
    public void enqueue(StoreLookupRequest request, final OnCompleteListener<GoogleLookupResponse> listener) {
        try {
            final String phoneNumber = formatter.format(request.phoneNumber());
            final String token = request.apiKey();

            final Map<String, String> parameters = GoogleServiceUtils.createQueryMap(request.location(), request.radius());
            final GoogleRemoteService service = ServiceGenerator.getInstance().createShortService(GoogleRemoteService.class);
            final Call<GoogleLookupResponse> call = service.lookUpStore(LOOKUP_STORE_HOST_API, phoneNumber, token, parameters);

            calls.add(call);

            call.enqueue(new Callback<GoogleLookupResponse>() {

                @Override
                public void onFailure(Call<GoogleLookupResponse> call, Throwable t) {
                    // A canceled call ends silently, so a caller waiting on the listener after
                    // cancel() gets no callback at all.
                    if (call.isCanceled()) {
                        return;
                    }
                    LogcatManager.event().exception(() -> t);
                    listener.onComplete(EMPTY);
                }

                @Override
                public void onResponse(Call<GoogleLookupResponse> call, Response<GoogleLookupResponse> response) {
                    // This try also wraps listener.onComplete, so if the listener itself throws,
                    // it is called a second time with EMPTY.
                    try {
                        if (response.isSuccessful()) {
                            final GoogleLookupResponse lookup = response.body();
                            listener.onComplete(lookup == null ? EMPTY : lookup);
                        } else {
                            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
                            listener.onComplete(EMPTY);
                        }
                    } catch (Exception e) {
                        LogcatManager.event().exception(() -> e);
                        listener.onComplete(EMPTY);
                    }
                }
            });

        } catch (Exception e) {
            // Errors raised before the call is enqueued, such as a formatter exception, reach the
            // listener synchronously on the calling thread.
            LogcatManager.event().exception(() -> e);
            listener.onComplete(EMPTY);
        }
    }

    @Override
    public void enqueueQuery(GoogleQueryRequest request, final OnCompleteListener<GoogleLookupResponse> listener) {
        try {
            final String query = request.query();
            final Map<String, String> parameters = GoogleServiceUtils.createQueryMap(request.location(), request.radius());
            final String token = request.apiKey();

            final GoogleRemoteService service = ServiceGenerator.getInstance().createShortService(GoogleRemoteService.class);
            final Call<GoogleLookupResponse> call = service.lookUpStore(LOOKUP_STORE_HOST_API, query, token, parameters);

            calls.add(call);

            call.enqueue(new Callback<GoogleLookupResponse>() {

                @Override
                public void onFailure(Call<GoogleLookupResponse> call, Throwable t) {
                    // As in the other asynchronous lookups, cancellation skips both logging and
                    // the listener.
                    if (call.isCanceled()) {
                        return;
                    }
                    LogcatManager.event().exception(() -> t);
                    listener.onComplete(EMPTY);
                }

                @Override
                public void onResponse(Call<GoogleLookupResponse> call, Response<GoogleLookupResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            final GoogleLookupResponse lookup = response.body();
                            listener.onComplete(lookup == null ? EMPTY : lookup);
                        } else {
                            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
                            listener.onComplete(EMPTY);
                        }
                    } catch (Exception e) {
                        LogcatManager.event().exception(() -> e);
                        listener.onComplete(EMPTY);
                    }
                }
            });

        } catch (Exception e) {
            // Setup failures are reported to the listener at once, before any request is sent.
            LogcatManager.event().exception(() -> e);
            listener.onComplete(EMPTY);
        }
    }

    @Override
    public void enqueueStoreByAddress(AddressSearchRequest request, final OnCompleteListener<GoogleLookupResponse> listener) {
        try {

            final String address = GoogleServiceUtils.concatAddress(request.street(), request.city(), request.state());
            final Map<String, String> parameters = GoogleServiceUtils.createQueryMap(request.location(), request.radius());
            final String token = request.apiKey();

            final GoogleRemoteService service = ServiceGenerator.getInstance().createShortService(GoogleRemoteService.class);
            final Call<GoogleLookupResponse> call = service.lookUpStore(LOOKUP_STORE_HOST_API, address, token, parameters);

            calls.add(call);

            call.enqueue(new Callback<GoogleLookupResponse>() {

                @Override
                public void onFailure(Call<GoogleLookupResponse> call, Throwable t) {
                    // A canceled address search notifies no one.
                    if (call.isCanceled()) {
                        return;
                    }
                    LogcatManager.event().exception(() -> t);
                    listener.onComplete(EMPTY);
                }

                @Override
                public void onResponse(Call<GoogleLookupResponse> call, Response<GoogleLookupResponse> response) {
                    try {

                        if (response.isSuccessful()) {
                            final GoogleLookupResponse lookup = response.body();
                            listener.onComplete(lookup == null ? EMPTY : lookup);
                        } else {
                            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
                            listener.onComplete(EMPTY);
                        }

                    } catch (Exception e) {

                        LogcatManager.event().exception(() -> e);
                        listener.onComplete(EMPTY);
                    }
                }
            });

        } catch (Exception e) {
            // Errors building the address or the call still produce exactly one EMPTY callback.
            LogcatManager.event().exception(() -> e);
            listener.onComplete(EMPTY);
        }
    }

    @Override
    public GoogleLookupResponse executeLookupStoreByAddress(final AddressSearchRequest request) {
        try {

            final String address = GoogleServiceUtils.concatAddress(request.street(), request.city(), request.state());
            final Map<String, String> parameters = GoogleServiceUtils.createQueryMap(request.location(), request.radius());
            final String token = request.apiKey();

            final GoogleRemoteService service = ServiceGenerator.getInstance().createShortService(GoogleRemoteService.class);
            final Call<GoogleLookupResponse> call = service.lookUpStore(LOOKUP_STORE_HOST_API, address, token, parameters);

            calls.add(call);

            final Response<GoogleLookupResponse> response = call.execute();

            if (response.isSuccessful()) {
                final GoogleLookupResponse lookup = response.body();
                // A successful response with a null body is still mapped to EMPTY.
                return lookup == null ? EMPTY : lookup;
            }

            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
            return EMPTY;

        } catch (Exception e) {

            LogcatManager.event().exception(() -> e);
            return EMPTY;
        }
    }

    @Override
    public GoogleLookupResponse executeQuery(final GoogleQueryRequest request) {
        try {

            final String token = request.apiKey();
            final String query = request.query();
            final Map<String, String> params = GoogleServiceUtils.createQueryMap(request.location(), request.radius());

            final GoogleRemoteService service = ServiceGenerator.getInstance().createShortService(GoogleRemoteService.class);
            final Call<GoogleLookupResponse> call = service.lookUpStore(LOOKUP_STORE_HOST_API, query, token, params);

            calls.add(call);

            final Response<GoogleLookupResponse> response = call.execute();

            if (response.isSuccessful()) {
                final GoogleLookupResponse lookup = response.body();
                return lookup == null ? EMPTY : lookup;
            }

            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
            return EMPTY;

        } catch (Exception e) {

            LogcatManager.event().exception(() -> e);
            return EMPTY;
        }
    }
}
