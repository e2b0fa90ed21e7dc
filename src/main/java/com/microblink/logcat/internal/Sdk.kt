package com.microblink.logcat.internal

import androidx.annotation.Keep

/**
 * Sdk to provide log properties.
 */
@Keep
internal open class Sdk {
    /**
     * Declares current Log state.
     */
    open fun state(): LogState = LogState.Disabled

    /**
     * NONE reports Disabled because it inherits the base state().
     */
    @Keep
    companion object {
        /**
         * create() returns LogcatSdk, which loads the native library when constructed.
         */
        @JvmField
        val NONE = object : Sdk() {}

        /**
         * Generates concrete Log Sdk instance.
         */
        fun create(): Sdk = LogcatSdk()
    }
}
