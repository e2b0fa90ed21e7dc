package com.microblink.core.cookies

import android.net.Uri

/**
 * One cookie of a Cookie header ("name=value"), with the attributes the SDK sets when it expires
 * cookies.
 */
data class Cookie(
    val name: String,
    val value: String,
    val expires: String? = null,
    val path: String? = null,
) {
    override fun toString(): String = buildString {
        append(name).append('=').append(value)
        expires?.let { append("; expires=").append(it) }
        path?.let { append("; path=").append(it) }
    }

    companion object {
        /**
         * Parses one "name=value" pair; null when it has no name.
         */
        fun parse(cookie: String): Cookie? {
            val separator = cookie.indexOf('=')
            if (separator <= 0 || cookie.substring(0, separator).isBlank()) return null
            return Cookie(cookie.substring(0, separator).trim(), cookie.substring(separator + 1).trim())
        }
    }
}

/**
 * A cookie as a Set-Cookie value for a URI.
 */
data class UriCookie(val uri: Uri, val value: String)

fun Cookie.withValue(value: String): Cookie = copy(value = value)

fun Cookie.withExpires(expires: String?): Cookie = copy(expires = expires)

fun Cookie.withPath(path: String): Cookie = copy(path = path)

fun Cookie.toUriCookies(uri: Uri): List<UriCookie> =
    listOf(UriCookie(uri, if (uri.host != null) "$this; domain=${uri.host}" else toString()))
