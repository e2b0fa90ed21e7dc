/*
 * An id-and-name pair identifying a candidate product inside the manual and quantity-correction
 * claim bodies.
 */
package com.tornedex.btfe.network.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OriginalProduct(

    @SerializedName("id")
    private val id: String,

    @SerializedName("name")
    private val name: String

) : Parcelable
