/*
 * Immutable Gson model of the long-tail merchant lookup reply: user id, API token, success flag
 * and the nested detection holding the merchant name. LongTailMerchantServiceImpl returns it
 * directly from the response body.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class LongTailMerchantResponse {

	/**
	 * Primitive, so a reply without "uid" reads as 0 rather than null.
	 */
	@SerializedName("uid")
	private final long id;

	@SerializedName("api_token")
	@Nullable
	private final String apiToken;

	/**
	 * Likewise, a reply without "success" reads as false.
	 */
	@SerializedName("success")
	private final boolean success;

	@SerializedName("merchant_detection")
	@Nullable
	private final LongTailMerchantDetection merchantDetection;

	public LongTailMerchantResponse(long id, @Nullable String apiToken, boolean success, @Nullable LongTailMerchantDetection merchantDetection) {
		this.id = id;
		this.apiToken = apiToken;
		this.success = success;
		this.merchantDetection = merchantDetection;
	}

	@Nullable
	public String apiToken() {
		return apiToken;
	}

	public long id() {
		return id;
	}

	@Nullable
	public LongTailMerchantDetection merchantDetection() {
		return merchantDetection;
	}

	public boolean success() {
		return success;
	}

	@Override
	public String toString() {
		return "LongTailMerchant{" +
				"id=" + id +
				", apiToken='" + apiToken + '\'' +
				", success=" + success +
				", merchantDetection=" + merchantDetection +
				'}';
	}

}
