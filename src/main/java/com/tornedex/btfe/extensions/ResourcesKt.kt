package com.tornedex.btfe.extensions

import android.content.res.Configuration
import android.content.res.Resources

/**
 * The default [android.content.res.Resources.getInteger] method only returns an integer.
 * Use [getIntegerAsLong] to return a long.
 */
fun Resources.getIntegerAsLong(id: Int) = getInteger(id).toLong()

/**
 * Check if device is in night mode.
 * @return [Boolean] true if currently in night mode, false otherwise.
 */
fun Resources.isNightMode(): Boolean {
    // The mask keeps only the night bits. An undefined night mode counts as false.
    val nightModeFlags: Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}
