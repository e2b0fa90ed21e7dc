/*
 * Resolves a merchant by sending whichever of its guess, address, city, state, zip code and phone
 * number are present to a lookup endpoint. buildRequestParams shapes those values into a map, and
 * merchant sends it in one blocking call through the shared ServiceGenerator, turning any failure
 * into null.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public final class LongTailMerchantServiceImpl implements LongTailMerchantService {

	public final Map<String, String> buildRequestParams(LongTailMerchant merchant) {
		// Null or empty values are omitted rather than sent blank; a merchant with only city
		// Austin and state TX yields exactly {city=Austin, state=TX}.
		final Map<String, String> requestParams = new HashMap<>();
		if (!StringUtils.isNullOrEmpty(merchant.merchantGuess())) {
			requestParams.put("merchant_guess", merchant.merchantGuess());
		}

		if (!StringUtils.isNullOrEmpty(merchant.address())) {
			requestParams.put("address", merchant.address());
		}

		if (!StringUtils.isNullOrEmpty(merchant.city())) {
			requestParams.put("city", merchant.city());
		}

		if (!StringUtils.isNullOrEmpty(merchant.state())) {
			requestParams.put("state", merchant.state());
		}

		if (!StringUtils.isNullOrEmpty(merchant.zipCode())) {
			requestParams.put("zip_code", merchant.zipCode());
		}

		if (!StringUtils.isNullOrEmpty(merchant.phoneNumber())) {
			requestParams.put("phone_number", merchant.phoneNumber());
		}

		return requestParams;
	}

	@Nullable
	@Override
	public LongTailMerchantResponse merchant(LongTailMerchant merchant) {
		final Map<String, String> requestParams = buildRequestParams(merchant);
		try {
			// full URL of the licensing endpoint
			final Response<LongTailMerchantResponse> response = ServiceGenerator.getInstance()
				.createShortService(LongTailLookupRemoteService.class)
				.merchant("https://licensing.service.example/api/merchant_detections/long_tail", requestParams)
				.execute();

			// A non-2xx status, a thrown error or a 2xx reply with no body all end in null.
			if (response.isSuccessful()) {
				return response.body();
			}
		} catch (Throwable t) {
			LogcatManager.event().exception(() -> t);
		}

		return null;
	}
}
