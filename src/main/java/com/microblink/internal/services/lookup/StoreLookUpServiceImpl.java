package com.microblink.internal.services.lookup;

import com.microblink.OnCompleteListener;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.phone.PhoneNumberFormatter;
import com.microblink.internal.services.store.StoreLookUpResponse;
import com.microblink.internal.services.store.StoreRemoteService;
import com.microblink.logcat.LogcatManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up a store by phone number, with store number as the fallback. Failures end in the shared
 * EMPTY response rather than an exception.
 */
public class StoreLookUpServiceImpl implements StoresLookupService {

    /**
     * Every caller receives this same instance, so a change made to it would be seen by all of
     * them.
     */
    private static final StoreLookUpResponse EMPTY = new StoreLookUpResponse();

    private final PhoneNumberFormatter formatter;

    private StoreLookUpServiceImpl(final PhoneNumberFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Blocking lookup. A formatted phone number takes priority over the store number. With
     * neither, no request is made and EMPTY is returned.
     */
    @Override
    public StoreLookUpResponse execute(StoreLookupRequest request) {
        try {

            // formatted phone number referenced by the request
            final String phoneNumber = this.formatter.format(request.phoneNumber());

            // store banner id referenced by the request
            final int bannerId = request.bannerId();

            // store lookup number referenced by the request
            final String storeNumber = request.storeNumber();

            // store lookup service call to create
            final Call<StoreLookUpResponse> call;

            // attempt to use the phone number that comes from the raw data, otherwise fallback on connector store number if available
            if (!StringUtils.isNullOrEmpty(phoneNumber)) {
                // phone number was provide, use this for lookup first!
                call = ServiceGenerator.getInstance().createService(StoreRemoteService.class).lookUpStoreByPhoneNumber(phoneNumber, bannerId);
            } else if (!StringUtils.isNullOrEmpty(storeNumber)) {
                // store number was provided, use this as a secondary fallback
                call = ServiceGenerator.getInstance().createService(StoreRemoteService.class).lookupStoreByStoreNumber(storeNumber, bannerId);
            } else {
                // no phone number and no connector store number provided, we should not create any call, but return empty response instead.
                return EMPTY;
            }

            // successful response?
            Response<StoreLookUpResponse> response = call.execute();
            if (response.isSuccessful()) {
                // Unlike enqueue, a null body on a successful reply is returned as is, so this
                // method can return null.
                return response.body();
            }

            // unsuccessful response
            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
            return EMPTY;

        } catch (Exception ex) {
            // unknown error
            LogcatManager.event().exception(() -> ex);
            return EMPTY;
        }
    }

    public StoreLookUpServiceImpl() {
        // The public constructor always uses BlinkPhoneNumberFormatter; the private one accepts
        // any formatter.
        this(new BlinkPhoneNumberFormatter());
    }

    /**
     * Calls are not tracked, so this has no effect, and an enqueued lookup still reports to its
     * listener.
     */
    @Override
    public void cancel() {
        // do nothing
    }

    /**
     * Asynchronous form of execute with the same choice of lookup key. The listener receives the
     * body or EMPTY, and is not called at all when the call was canceled.
     */
    @Override
    public void enqueue(StoreLookupRequest request, final OnCompleteListener<StoreLookUpResponse> listener) {
        try {

            // formatted phone number referenced by the request
            final String phoneNumber = this.formatter.format(request.phoneNumber());

            // store banner id referenced by the request
            final int bannerId = request.bannerId();

            // store lookup number referenced by the request
            final String storeNumber = request.storeNumber();

            // store lookup service call to create
            final Call<StoreLookUpResponse> call;

            // attempt to use the phone number that comes from the raw data, otherwise fallback on connector store number if available
            if (!StringUtils.isNullOrEmpty(phoneNumber)) {
                // phone number was provide, use this for lookup first!
                call = ServiceGenerator.getInstance().createService(StoreRemoteService.class).lookUpStoreByPhoneNumber(phoneNumber, bannerId);
            } else if (!StringUtils.isNullOrEmpty(storeNumber)) {
                // store number was provided, use this as a secondary fallback
                call = ServiceGenerator.getInstance().createService(StoreRemoteService.class).lookupStoreByStoreNumber(storeNumber, bannerId);
            } else {
                // no phone number and no connector store number provided, we should not create any call, but return empty response instead.
                listener.onComplete(EMPTY);
                // With no lookup key the listener runs synchronously on the caller's thread,
                // before enqueue returns.
                return;
            }

            // enqueue the call
            call.enqueue(new Callback<StoreLookUpResponse>() {
                @Override
                public void onFailure(Call<StoreLookUpResponse> call, Throwable throwable) {
                    // A canceled call ends here without notifying the listener.
                    if (call.isCanceled()) {
                        // request canceled, fail fast silently
                        return;
                    }

                    LogcatManager.event().exception(() -> throwable);
                    listener.onComplete(EMPTY);
                }

                @Override
                public void onResponse(Call<StoreLookUpResponse> call, Response<StoreLookUpResponse> response) {
                    // A null body on success is replaced with EMPTY, so this path never hands the
                    // listener null.
                    try {

                        // unsuccessful response?
                        if (!response.isSuccessful()) {
                            LogcatManager.event().debug(() -> ServiceGenerator.getInstance().errorMessage(response.errorBody()));
                            listener.onComplete(EMPTY);
                            return;
                        }

                        // extract the body from the response
                        StoreLookUpResponse body = response.body();

                        // return the parsed response if it's not null
                        listener.onComplete(body == null ? EMPTY : body);

                    } catch (Exception ex) {
                        LogcatManager.event().exception(() -> ex);
                        // This also catches an exception thrown by the listener itself, which is
                        // then called a second time with EMPTY.
                        listener.onComplete(EMPTY);
                    }
                }
            });

        } catch (Exception ex) {
            LogcatManager.event().exception(() -> ex);
            // Covers failures while reading the request or creating and enqueuing the call.
            listener.onComplete(EMPTY);
        }
    }

}
