/*
 * Builds the shared Sdk through Sdk.create on first access only.
 */
package com.microblink.logcat.internal

import androidx.annotation.Keep

@Keep
internal object LogSdk {
    val sdk: Sdk by lazy {
        Sdk.create()
    }
}
