/*
 * A JSON body of nullable profile fields. Gson writes birthday through BirthdayTypeAdapter instead
 * of its default Date handling, and it leaves null fields out unless serializeNulls is enabled.
 */
package com.tornedex.btfe.network.request

import com.tornedex.btfe.network.gson.BirthdayTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Personal(

    @SerializedName("firstName")
    private val firstName: String?,

    @SerializedName("lastName")
    private val lastName: String?,

    @JsonAdapter(BirthdayTypeAdapter::class)
    @SerializedName("birthday")
    private val birthday: Date?,

    @SerializedName("zip")
    private val zip: String?

)
