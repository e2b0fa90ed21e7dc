/*
 * Looks up each Google place id in a request through a GooglePlacesService and hands all the
 * responses to a mapper that produces a MerchantDetection. The ids are queried one at a time on
 * the calling thread, in list order, and every call uses the request's API key.
 */
package com.microblink.internal.services.google;

import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.internal.merchant.MerchantDetection;
import com.microblink.internal.merchant.MerchantDetectionMapper;
import com.microblink.internal.merchant.MerchantResult;

import java.util.ArrayList;
import java.util.List;

public class GooglePlacesRepository {
    private GooglePlacesService service;
    private MerchantDetectionMapper<GooglePlacesResult> mapper;

    public GooglePlacesRepository(GooglePlacesService service, MerchantDetectionMapper<GooglePlacesResult> mapper) {
        this.service = service;
        this.mapper = mapper;
    }

    @Nullable
    public MerchantDetection executeLookupByPlaceId(GooglePlacesRequest request) {
        List<String> placesId = request.placesId();
        if (!CollectionUtils.isNullOrEmpty(placesId)) {
            String apiKey = request.apiKey();
            List<GooglePlaceResponse> responses = new ArrayList<>();
            for (String id : placesId) {
                GooglePlaceResponse response = service.execute(id, apiKey);
                responses.add(response);
            }
            final GooglePlacesResult googlePlacesResult = new GooglePlacesResult().responses(responses);
            return mapper.transform(googlePlacesResult);
        }
        return null;
    }

    public interface Listener {
        void onResponse(MerchantResult result);
    }
}
