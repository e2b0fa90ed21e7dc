/*
 * Holds a licensing message that Gson maps from the JSON field message.
 */
package com.microblink.core.internal.services

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class LicensingInfo(@SerializedName("message") val message: String)
