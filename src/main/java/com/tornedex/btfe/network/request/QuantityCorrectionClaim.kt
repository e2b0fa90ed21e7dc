/*
 * A Parcelable claim correcting the quantity of a candidate product. It uses ManualProductClaim's
 * field names but has no participating product.
 */
package com.tornedex.btfe.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuantityCorrectionClaim(

    @SerializedName("claimedQuantity")
    private val claimedQuantity: Double,

    @SerializedName("candidateProduct")
    private val candidateProduct: OriginalProduct

) : Parcelable
