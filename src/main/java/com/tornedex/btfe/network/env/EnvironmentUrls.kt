package com.tornedex.btfe.network.env

import androidx.annotation.StringRes

/**
 * The per-environment contact URLs, as string resources. They take no argument: no session token
 * goes into a page opened in the browser.
 */
data class EnvironmentUrls(
    @StringRes val contactUsUrlRes: Int,
    @StringRes val contactSupportUrlFormat: Int
) {
    @StringRes
    fun contactSupportUrl(): Int = contactSupportUrlFormat
}
