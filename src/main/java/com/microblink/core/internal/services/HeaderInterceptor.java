/*
 * Adds authentication and content headers to each outgoing OkHttp request when an access token can
 * be read from the shared token manager. The request's own headers come first, then the default
 * headers, then the token, uid, JSON content type and versioned Accept header. If the token lookup
 * throws, the error and request URL are logged and the request proceeds with its original headers.
 */
package com.microblink.core.internal.services;

import com.microblink.core.AccessToken;
import com.microblink.core.AccessTokenManager;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.HttpHeaders;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.logcat.LogcatManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
	@Override
	public Response intercept(final Chain chain) throws IOException {
		Request request = chain.request();

		AccessToken accessToken = null;
		try {
			final AccessTokenManager accessTokenManager = AccessTokenManager.getInstance(BlinkReceiptCoreSdk.applicationContext());
			accessToken = accessTokenManager.currentAccessToken();
		} catch (Exception e) {
			try {
				String url = null;
				if (request.url() != null) {
					url = request.url().toString();
				}

				String finalUrl = url;
				LogcatManager.event().debug(() -> SerializationUtils.gson.toJson(new ThrowableResponse(e.toString(), finalUrl)));
			} catch (Exception ee) {
				LogcatManager.event().exception(() -> ee);
			}
		}

		if (accessToken != null) {
			Headers.Builder headerBuilder = request.headers().newBuilder();

			Map<String, String> headers = HttpHeaders.DEFAULTS.headers();
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				headerBuilder.add(entry.getKey(), entry.getValue());
			}

			// Headers.Builder.add appends rather than replaces, so these values sit alongside any
			// the request already carried.
			headerBuilder
				.add("Api-Token", accessToken.token())
				.add("uid", String.valueOf(accessToken.uid()))
				.add("Content-Type", "application/json")
				.add("Accept", "application/vnd.receipts+json;version=1");

			try {
				request = request.newBuilder()
					.headers(headerBuilder.build())
					.build();
			} catch (Exception e) {
				LogcatManager.event().exception(() -> e);
			}
		}

		return chain.proceed(request);
	}
}
