package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Gson model of a promotion; id reads 0 and the other fields null when their keys are absent.
 */
public final class ReceiptPromotion
{
    @SerializedName( "id" )
    private long id;
    @SerializedName( "slug" )
    private String slug;
    /**
     * BigDecimal keeps the reward exactly as the JSON number was written, e.g. 0.10 stays 0.10
     * with scale 2.
     */
    @SerializedName( "total_reward_value" )
    private BigDecimal totalRewardValue;
    @SerializedName( "qualified_promotion_instances" )
    private List< ReceiptPromotionInstance > qualifiedPromotionInstances;

    public long id()
    {
        return id;
    }

    @Nullable
    public List< ReceiptPromotionInstance > qualifiedPromotionInstances()
    {
        return qualifiedPromotionInstances;
    }

    @Nullable
    public String slug()
    {
        return slug;
    }

    @Override
    public String toString()
    {
        return "ReceiptPromotion{" +
                "id=" + id +
                ", slug='" + slug + '\'' +
                ", totalRewardValue=" + totalRewardValue +
                ", qualifiedPromotionInstances=" + qualifiedPromotionInstances +
                '}';
    }

    @Nullable
    public BigDecimal totalRewardValue()
    {
        return totalRewardValue;
    }
}
