/*
 * Contract for the promotion network calls: validating a receipt query, posting a debug log of
 * such a call, and searching promotions by audience user and location.
 */
package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.microblink.core.LatLng;

import java.util.Map;

public interface PromotionService {
    @Nullable
    Promotions promotions(String id, PromotionQuery query);

    String debug(int pvpStatusCode, @Nullable Map<String, String> fields, Promotions promotions, @Nullable String receiptId, long pvpDuration);

    @Nullable
    SearchByAudienceUser search(@Nullable String userId, @Nullable LatLng location);
}
