/*
 * True when the URL's encoded path, without query, is an exact member of the set.
 */
@file:JvmName("HttpUrls")

package com.microblink.core.internal

import okhttp3.HttpUrl

internal fun Set<String>.path(url: HttpUrl): Boolean =
    contains(url.encodedPath)
