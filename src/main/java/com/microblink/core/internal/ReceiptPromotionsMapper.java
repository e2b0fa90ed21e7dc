/*
 * Maps receipt-level promotions from the server into Promotion objects, one per input entry and in
 * input order, with no merging by slug. Each one gets its total reward value and the product
 * indices of every qualified instance.
 */
package com.microblink.core.internal;

import androidx.annotation.Nullable;

import com.microblink.core.Promotion;
import com.microblink.core.internal.services.ReceiptPromotion;
import com.microblink.core.internal.services.ReceiptPromotionInstance;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class ReceiptPromotionsMapper implements Mapper<List<Promotion>, List<ReceiptPromotion>> {

    @Override
    @Nullable
    public List<Promotion> transform(@Nullable List<ReceiptPromotion> receiptPromotions) {
        List<Promotion> promotions = null;

        if (!CollectionUtils.isNullOrEmpty(receiptPromotions)) {
            promotions = new ArrayList<>();

            for (ReceiptPromotion receiptPromotion : receiptPromotions) {
                // Currency is always set to USD here whatever the server sent, and the 0 and null
                // constructor arguments are the same fixed values for every entry.
                Promotion promotion = new Promotion(receiptPromotion.id(),
                        receiptPromotion.slug(),
                        0,
                        null).rewardCurrency("USD");

                BigDecimal totalRewardValue = receiptPromotion.totalRewardValue();

                // A missing total means plusReward is not called at all.
                if (totalRewardValue != null) {
                    promotion.plusReward(totalRewardValue);
                }

                List<ReceiptPromotionInstance> promotionInstances =
                        receiptPromotion.qualifiedPromotionInstances();

                if (!CollectionUtils.isNullOrEmpty(promotionInstances)) {
                    for (ReceiptPromotionInstance promotionInstance : promotionInstances) {
                        // qualification is called once per instance, so a promotion with two
                        // instances receives two index lists in turn.
                        promotion.qualification(promotionInstance.qualifiedProductIndices());
                    }
                }

                promotions.add(promotion);
            }
        }

        // Null when the input is null or empty; otherwise a list with one promotion for each input
        // entry.
        return promotions;
    }
}
