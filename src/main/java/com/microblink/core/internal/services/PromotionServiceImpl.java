/*
 * Performs the promotion HTTP calls through an AudienceApi that the shared ServiceGenerator
 * instance creates. Each call uses Retrofit's execute(), which blocks the calling thread.
 * promotions() turns a PromotionQuery into form fields, posts them with the query's slugs, and
 * wraps the outcome in a Promotions object carrying status code, id, fields and duration; debug()
 * can afterwards send those fields and the raw response to a log endpoint. search() looks up
 * promotions for an audience user. All three methods catch and log exceptions, returning null or
 * an error text instead of throwing.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.microblink.core.LatLng;
import com.microblink.core.api.AudienceApi;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.SurveyResponseMapper;
import com.microblink.logcat.LogcatManager;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

import static com.microblink.core.internal.CollectionUtils.isNullOrEmpty;
import static com.microblink.core.internal.StringUtils.isNullOrEmpty;
import static com.microblink.core.internal.services.ServiceGenerator.getInstance;

public final class PromotionServiceImpl implements PromotionService {
    public SurveyResponseMapper mapper = new SurveyResponseMapper();

    @Override
    public String debug(int pvpStatusCode, @Nullable Map<String, String> pvpRequests, Promotions promotions, @Nullable String receiptId, long pvpDuration) {
        try {
            Map<String, String> metaData = new LinkedHashMap<>();
            AudienceApi api = getInstance().createService(AudienceApi.class);
            metaData.put("debugger", String.valueOf(true));
            metaData.put("source", "android");
            if (!isNullOrEmpty(receiptId))
                metaData.put("blink_receipt_id", receiptId);
            metaData.put("status_code", String.valueOf(pvpStatusCode));
            metaData.put("duration", String.valueOf(pvpDuration));
            // The request fields are sent as one Gson JSON string; a null or empty map becomes a
            // placeholder text instead.
            String requestsJson = !isNullOrEmpty(pvpRequests) ? SerializationUtils.gson.toJson(pvpRequests) : null;
            metaData.put("request", isNullOrEmpty(requestsJson) ? "no requests found!" : requestsJson);
            // raw is unset when validation returned a non-2xx status, so such calls log the "no
            // response found!" placeholder here.
            String rawResponse = promotions.raw();
            metaData.put("response", isNullOrEmpty(rawResponse) ? "no response found!" : rawResponse);
            String url = "https://licensing.vendor.example/api/debugs/pvp_logs";
            Response<String> response = api.submitForm(url, metaData).execute();
            if (response.isSuccessful())
                return "promotion logs successful!";
            else
                return getInstance().errorMessage(response.errorBody());
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return e.toString();
        }
    }

    @Override
    @Nullable
    public Promotions promotions(String id, PromotionQuery query) {
        try {
            Map<String, String> fields = query.parameters();
            AudienceApi api = getInstance().createService(AudienceApi.class);
            String url = "https://pvp-api.vendor.example/api/v2/promotions/validate_receipt";
            // Slugs travel as their own argument, separate from the fields map that parameters()
            // built.
            Response<String> response = api.submitPromotionSlugs(url, fields, query.slugs()).execute();
            int code = response.code();
            // Duration is measured from the raw OkHttp response before the body is examined, so
            // every outcome carries it.
            long duration = getInstance().duration(response.raw());
            if (response.isSuccessful()) {
                String body = response.body();
                // A non-empty body is parsed with Gson and then decorated with the call metadata.
                // An empty body on success gets a placeholder raw text and whatever message
                // errorMessage() derives.
                if (!isNullOrEmpty(body))
                    return SerializationUtils.gson.fromJson(body, Promotions.class)
                            .code(code)
                            .id(id)
                            .raw(body)
                            .fields(fields)
                            .duration(duration);
                else
                    return new Promotions()
                            .code(code)
                            .id(id)
                            .fields(fields)
                            .raw("unable to decode raw body")
                            .message(getInstance().errorMessage(response.errorBody()))
                            .duration(duration);
            } else
                return new Promotions()
                        .code(code)
                        .fields(fields)
                        .id(id)
                        .duration(duration)
                        .message(getInstance().errorMessage(response.errorBody()));
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }

    @Nullable
    @Override
    public SearchByAudienceUser search(@Nullable String igUserId, @Nullable LatLng latLng) {
        try {
            AudienceApi api = getInstance().createService(AudienceApi.class);
            String url = "https://pvp-api.vendor.example/api/v2/promotions/search_by_audience_user";
            Response<SearchByAudienceUser> response = api.searchByAudience(
                    url,
                    igUserId,
                    latLng != null ? latLng.latitude : null,
                    latLng != null ? latLng.longitude : null
            ).execute();
            // A non-2xx reply is logged at debug level and falls through to return null.
            if (response.isSuccessful())
                return response.body();
            else
                LogcatManager.event().debug(() -> getInstance().errorMessage(response.errorBody()));
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        return null;
    }
}
