/*
 * A Parcelable claim that ties a claimed quantity and a candidate product to a Product2,
 * serialized under the three names shown.
 */
package com.tornedex.btfe.network.request

import android.os.Parcelable
import com.tornedex.btfe.models.Product2
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so each field type, Product2 included, must itself be
 * parcelable.
 */
@Parcelize
data class ManualProductClaim(

    @SerializedName("claimedQuantity")
    private val claimedQuantity: Double,

    @SerializedName("candidateProduct")
    private val candidateProduct: OriginalProduct,

    @SerializedName("participatingProduct")
    private val participatingProduct: Product2

): Parcelable
