/*
 * Builds one Promotion per server entry that carries PromoInfo, recording why the promotion did
 * not apply from the first listed error's code and message. Unlike the qualifying mapper, there is
 * no grouping by slug, so duplicates stay separate, and no product indices or rewards are set.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Promotion;
import com.microblink.core.internal.services.PromoInfo;
import com.microblink.core.internal.services.PromotionException;
import com.microblink.core.internal.services.QualifyingPromotion;
import com.microblink.logcat.LogcatManager;

import java.util.ArrayList;
import java.util.List;

public final class UnQualifyPromotionsMapper implements Mapper<List<Promotion>,
        List<QualifyingPromotion>> {

    @Override
    public List<Promotion> transform(@Nullable List<QualifyingPromotion> unQualifyingPromotions) {
        // Created before the try so that entries mapped before an exception are still returned;
        // the exception itself is only logged.
        List<Promotion> list = new ArrayList<>();

        try {
            if (!CollectionUtils.isNullOrEmpty(unQualifyingPromotions)) {

                for (QualifyingPromotion unQualifyingPromo : unQualifyingPromotions) {
                    PromoInfo promoInfo = unQualifyingPromo.promotion();
                    List<PromotionException> errors = unQualifyingPromo.errors();

                    if (promoInfo != null) {
                        // Only the first error is used; any further errors in the list are
                        // ignored.
                        PromotionException exception = !CollectionUtils.isNullOrEmpty(errors)
                                ? CollectionUtils.getFirst(errors)
                                : null;

                        // With no errors, the Promotion gets code 0 and a null message.
                        Promotion promotion = new Promotion(promoInfo.id(),
                                promoInfo.slug(),
                                exception != null
                                        ? exception.code()
                                        : 0,
                                exception != null
                                        ? exception.message()
                                        : null);

                        list.add(promotion);
                    }
                }
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }

        return list;
    }
}
