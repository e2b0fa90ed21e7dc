/*
 * Runs the license check as a blocking Retrofit call and returns the parsed body on success. A
 * failed status, an empty body or an IOException all yield a fresh empty LicenseResponse, so the
 * result is never null.
 */
package com.microblink.core.internal.services;

import com.microblink.core.License;
import com.microblink.core.internal.LicenseResponse;
import com.microblink.logcat.LogcatManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class LicenseServiceImpl implements LicenseeService {

	@Override
	public LicenseResponse checkLicense(License license) {

		final Call<LicenseResponse> call = ServiceGenerator.getInstance()
			.createService(LicenseRemoteService.class).create(license);

		try {
			final Response<LicenseResponse> response = call.execute();

			if (response.isSuccessful()) {
				final LicenseResponse licenseResponseResponse = response.body();
				return licenseResponseResponse != null ? licenseResponseResponse : new LicenseResponse();
			}
		} catch (IOException e) {
			LogcatManager.event().exception(() -> e);
		}

		return new LicenseResponse();
	}

}
