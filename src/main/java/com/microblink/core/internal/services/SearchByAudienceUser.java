package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model splitting promotions into targeted and untargeted lists. Either list is null, not
 * empty, when its key is missing from the response.
 */
public final class SearchByAudienceUser
{
    @SerializedName( "targeted" )
    @Nullable
    private List< PromoInfo > targeted;
    @SerializedName( "untargeted" )
    @Nullable
    private List< PromoInfo > untargeted;

    @Nullable
    public List< PromoInfo > targeted()
    {
        return targeted;
    }

    @Override
    public String toString()
    {
        return "SearchByAudienceUser{" +
                "targeted=" + targeted +
                ", untargeted=" + untargeted +
                '}';
    }

    @Nullable
    public List< PromoInfo > untargeted()
    {
        return untargeted;
    }
}
