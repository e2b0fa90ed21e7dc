/*
 * Sends a message string to the debug level of the shared logcat event logger.
 */
package com.microblink.internal.merchant.utils

import com.microblink.logcat.LogcatManager

internal fun log(message: String) {
    LogcatManager.event().debug { message }
}
