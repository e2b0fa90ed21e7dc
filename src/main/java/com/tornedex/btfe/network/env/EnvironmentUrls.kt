package com.tornedex.btfe.network.env

import androidx.annotation.StringRes

/**
 * The per-environment contact URL formats, as string resources whose one argument is the user's
 * refresh token.
 */
data class EnvironmentUrls(
    @StringRes val contactUsUrlRes: Int,
    @StringRes val contactSupportUrlFormat: Int
) {
    @StringRes
    fun contactSupportUrl(): Int = contactSupportUrlFormat
}
