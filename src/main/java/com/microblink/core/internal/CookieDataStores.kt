/*
 * Lazily creates one DataStore of Retailers per process, backed by a fixed file in a datastore
 * folder under the app's files directory.
 */
package com.microblink.core.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.microblink.core.internal.proto.Retailers
import java.io.File

private const val COOKIE_DATA_STORE = "microblink_cookies.pb"

@Volatile
private var cookieDataStore: DataStore<Retailers>? = null

/**
 * The one data store (per process) of the retailers' cookie URIs.
 */
internal fun Context.getCookieDataStore(): DataStore<Retailers> =
    cookieDataStore ?: synchronized(RetailerSerializer) {
        // The check is repeated inside the lock so that two threads passing the first check
        // together do not open two stores on one file, which DataStore forbids.
        cookieDataStore ?: DataStoreFactory.create(RetailerSerializer) {
            File(applicationContext.filesDir, "datastore/$COOKIE_DATA_STORE")
        }.also { cookieDataStore = it }
    }
