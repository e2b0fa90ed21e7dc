/*
 * Two logging states; toString gives upper-case names, while toLogState only matches lowercase
 * "enabled".
 */
package com.microblink.logcat.internal

sealed class LogState {
    /**
     * Logging enabled
     */
    data object Enabled : LogState() {
        override fun toString() = "ENABLED"
    }

    /**
     * Logging disabled
     */
    data object Disabled : LogState() {
        override fun toString() = "DISABLED"
    }
}
