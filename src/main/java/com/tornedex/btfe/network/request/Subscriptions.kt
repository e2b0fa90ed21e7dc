/*
 * A body holding one id; calling Subscriptions() with no arguments sends a fixed default id.
 */
package com.tornedex.btfe.network.request

import com.google.gson.annotations.SerializedName

data class Subscriptions (

    @SerializedName("id")
    private val id: String = "369e29c9-ebee-4b0e-bac7-db4d17fbbd88"

)
