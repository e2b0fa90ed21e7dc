/*
 * Gson-mapped, immutable holder for the merchant name nested in a long-tail merchant lookup reply;
 * the name may be null when absent.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class LongTailMerchantDetection {

	@SerializedName("merchant_name")
	private final String merchantName;

	public LongTailMerchantDetection(@Nullable String merchantName) {
		this.merchantName = merchantName;
	}

	@Nullable
	public String merchantName() {
		return merchantName;
	}

	@Override
	public String toString() {
		return "LongTailMerchantDetection{" +
				"merchantName='" + merchantName + '\'' +
				'}';
	}
}
