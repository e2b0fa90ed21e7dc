/*
 * Looks up details for a LongTailMerchant; callers must handle a null result.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

public interface LongTailMerchantService {
	@Nullable
	LongTailMerchantResponse merchant(LongTailMerchant merchant);
}
