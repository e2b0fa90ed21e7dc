/*
 * Looks up a business by tax id at the ABN web endpoint through a Retrofit service built by
 * ServiceGenerator, either asynchronously with enqueue or blocking with execute. Each call is held
 * in the calls list from creation until it finishes, so cancel() can stop whatever is still
 * running. The body is JSONP text: the part between the first '(' and the last ')' is parsed with
 * Gson into an ABNResponse. An exception, an unsuccessful status, or an empty or unparseable body
 * all give the shared EMPTY instance instead of null. A cancelled asynchronous call notifies no
 * one.
 */
package com.microblink.internal.services.abn;

import com.microblink.OnCompleteListener;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.logcat.LogcatManager;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ABNServiceImpl implements ABNLookupService {

    private static final String ABN_HOST_API = "https://abn.business.gov.au/json/AbnDetails.aspx?callback=callback";
    /**
     * One shared fallback instance is handed out on every failure, so any change made to it would
     * be seen by all later callers.
     */
    private static final ABNResponse EMPTY = new ABNResponse();

    /**
     * Every call in flight is kept so that cancel() can stop all of them at once.
     */
    private final List<Call<?>> calls = new CopyOnWriteArrayList<>();

    @Override
    public void cancel() {
        ServiceUtils.cancel(calls);
    }

    @Override
    public void enqueue(final String apiKey, String taxId, final OnCompleteListener<ABNResponse> listener) {
        try {
            ABNRemoteService service = ServiceGenerator.getInstance().createService(ABNRemoteService.class);
            Call<String> call = service.fetchBusiness(ABN_HOST_API, apiKey, taxId);
            calls.add(call);
            call.enqueue(new Callback<String>() {

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The call is removed before the cancel check so that cancelled calls also
                    // leave the list.
                    calls.remove(call);
                    // A cancelled call stops here without calling the listener, so a caller that
                    // cancels never receives EMPTY.
                    if (call.isCanceled()) {
                        return;
                    }

                    LogcatManager.event().exception(() -> t);

                    listener.onComplete(EMPTY);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    calls.remove(call);
                    if (response.isSuccessful()) {
                        try {
                            String json = response.body();

                            ABNResponse abnResponse = null;

                            if (!StringUtils.isNullOrEmpty(json)) {
                                // If the body has no '(' or no ')', substring gets an invalid
                                // range and throws. The catch below logs it and the listener gets
                                // EMPTY.
                                try {
                                    // the body is JSONP: strip the callback wrapper
                                    String str = json.substring(json.indexOf("(") + 1, json.lastIndexOf(")"));
                                    abnResponse = SerializationUtils.gson.fromJson(str, ABNResponse.class);
                                } catch (Exception e) {
                                    LogcatManager.event().exception(() -> e);
                                }
                            }

                            // Gson can return null, for example for a body like "callback(null)",
                            // so null is replaced by EMPTY here.
                            listener.onComplete(abnResponse != null ? abnResponse : EMPTY);

                        } catch (Exception e) {
                            LogcatManager.event().exception(() -> e);
                        }
                    } else {
                        LogcatManager.event().debug(() -> ServiceUtils.errorMessage(response.errorBody()));
                        listener.onComplete(EMPTY);
                    }
                }

            });
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            listener.onComplete(EMPTY);
        }
    }

    @Override
    public ABNResponse execute(String apiKey, String taxId) {
        try {
            ABNRemoteService service = ServiceGenerator.getInstance().createService(ABNRemoteService.class);
            Call<String> call = service.fetchBusiness(ABN_HOST_API, apiKey, taxId);
            calls.add(call);
            Response<String> response;
            try {
                response = call.execute();
            } finally {
                calls.remove(call);
            }

            if (response.isSuccessful()) {
                String json = response.body();
                ABNResponse abnResponse = null;

                if (!StringUtils.isNullOrEmpty(json)) {
                    try {
                        // the body is JSONP: strip the callback wrapper
                        String str = json.substring(json.indexOf("(") + 1, json.lastIndexOf(")"));
                        abnResponse = SerializationUtils.gson.fromJson(str, ABNResponse.class);
                    } catch (Exception e) {
                        LogcatManager.event().exception(() -> e);
                    }
                }

                return abnResponse != null ? abnResponse : EMPTY;

            } else {
                LogcatManager.event().debug(() -> ServiceUtils.errorMessage(response.errorBody()));
                return EMPTY;
            }

        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return EMPTY;
        }
    }

}
