/*
 * A single-field JSON body for redeeming an offer code.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class RedeemCodeRequest(

    @SerializedName("offerCode")
    private val offerCode: String

)
