/*
 * Defines a cookie store whose suspend methods do nothing by default, so NONE is an inert store.
 * create picks the implementation: Disk gets a disk store over the context's cookie data store and
 * the given event logger, and None gets the shared NONE instance.
 */
package com.microblink.core.internal

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import com.microblink.logcat.LogEvent

@Keep
public open class CookieStorage {

    public open suspend fun add(retailer: String, uri: Uri): Unit = Unit

    public open suspend fun get(domain: String): List<Uri> {
        return emptyList()
    }

    public open suspend fun remove(retailer: String): Unit = Unit

    public open suspend fun removeAll(): Unit = Unit

    @Keep
    public companion object {

        @Keep
        @JvmField
        public val NONE: CookieStorage = object : CookieStorage() {}

        @JvmStatic
        public fun create(
            type: CookieStorageType,
            context: Context,
            events: LogEvent = LogEvent.NONE
        ): CookieStorage {
            return when (type) {
                Disk -> CookieDiskStorage(context.getCookieDataStore(), events)
                None -> NONE
            }
        }
    }
}
