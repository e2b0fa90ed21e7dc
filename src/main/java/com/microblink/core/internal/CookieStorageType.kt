package com.microblink.core.internal

/**
 * Where CookieStorage keeps the URIs of each retailer's cookies.
 */
sealed class CookieStorageType

/** In the context's cookie data store. */
object Disk : CookieStorageType()

/** Nowhere. */
object None : CookieStorageType()
