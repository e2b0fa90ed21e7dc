/*
 * Returns a device id kept in default shared preferences. When the stored value is absent or
 * blank, a new id is generated and committed synchronously, so later calls return the same value.
 * If anything throws, the error is logged and a fallback id with a freshly generated suffix is
 * returned without being saved, so it differs on each call.
 */
package com.microblink.core.internal

import android.content.Context
import androidx.annotation.Keep
import androidx.preference.PreferenceManager
import com.microblink.core.IdGenerator
import com.microblink.logcat.LogcatManager

@Keep
internal object Devices {

    private const val UNIQUE_ID_KEY = "com.microblink.device.id.SECURE_DEVICE_ID"

    @JvmStatic
    fun idfv(context: Context): String =
        runCatching {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            var id = sharedPreferences.getString(UNIQUE_ID_KEY, null)
            if (id.isNullOrBlank()) {
                id = IdGenerator().id()
                sharedPreferences
                    .edit()
                    .putString(UNIQUE_ID_KEY, id)
                    .commit() // blocking call
            }
            id
        }.onFailure {
            LogcatManager.event().exception { it }
        }.getOrElse { "unknown-android-idfv-${IdGenerator().id()}" }
}
