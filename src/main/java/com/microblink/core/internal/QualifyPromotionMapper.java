/*
 * Groups server qualifying-promotion entries by slug into one Promotion per slug, feeding product
 * indices and reward values from every entry that shares the slug into that one object. Entries
 * with no PromoInfo or an empty slug are skipped. If any exception occurs during the pass, it is
 * logged through LogcatManager and the partly built map is dropped in favour of the fallback list.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Promotion;
import com.microblink.core.internal.services.PromoInfo;
import com.microblink.core.internal.services.QualifyingPromotion;
import com.microblink.logcat.LogcatManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QualifyPromotionMapper implements Mapper<List<Promotion>, List<QualifyingPromotion>> {

    @Override
    public List<Promotion> transform(@Nullable List<QualifyingPromotion> qualifyingPromotions) {
        try {
            if (!CollectionUtils.isNullOrEmpty(qualifyingPromotions)) {
                // Keyed by slug; because this is a HashMap, the returned list does not keep the
                // input order.
                Map<String, Promotion> map = new HashMap<>();

                for (QualifyingPromotion qualifyingPromotion : qualifyingPromotions) {
                    PromoInfo promoInfo = qualifyingPromotion.promotion();

                    if (promoInfo != null) {
                        String slug = promoInfo.slug();
                        if (!StringUtils.isNullOrEmpty(slug)) {
                            Promotion promotion;
                            // The first entry for a slug creates the Promotion with that
                            // PromoInfo's id and currency, and later entries reuse it. So two
                            // entries for the same slug with reward values 1.50 and 2.00 both go
                            // to plusReward on one object.
                            if (!map.containsKey(slug)) {
                                promotion = new Promotion(promoInfo.id(),
                                        slug,
                                        BigDecimal.ZERO,
                                        promoInfo.rewardCurrency());
                                map.put(slug, promotion);
                            } else {
                                promotion = map.get(slug);
                            }

                            final List<Integer> productIds = qualifyingPromotion.productIndices();

                            if (!CollectionUtils.isNullOrEmpty(productIds)) {
                                // Only non-empty index lists reach qualification; a missing or
                                // empty list leaves the promotion's indices untouched.
                                promotion.qualification(productIds);
                            }

                            BigDecimal rewardValue = promoInfo.rewardValue();
                            // A missing reward is passed as zero rather than skipped, so
                            // plusReward never receives null.
                            if (rewardValue == null) {
                                rewardValue = BigDecimal.ZERO;
                            }
                            promotion.plusReward(rewardValue);
                        }
                    }
                }

                return new ArrayList<>(map.values());
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        }
        // Reached for null or empty input, and also after any exception, even if some promotions
        // were already grouped.
        return CollectionUtils.newArrayList();
    }
}
