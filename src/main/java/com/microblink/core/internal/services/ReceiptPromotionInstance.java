package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ReceiptPromotionInstance
{
    /**
     * Elements are boxed Integers and a JSON null entry stays null, so check each one before
     * unboxing.
     */
    @SerializedName( "qualified_product_indices" )
    private List< Integer > qualifiedProductIndices;

    @Nullable
    public List< Integer > qualifiedProductIndices()
    {
        return qualifiedProductIndices;
    }

    @Override
    public String toString()
    {
        return "ReceiptPromotionInstance{" +
                "qualifiedProductIndices=" + qualifiedProductIndices +
                '}';
    }
}
