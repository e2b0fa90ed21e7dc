/*
 * Adds a string to a stored string set by writing a new set, creating one when absent.
 */
package com.tornedex.btfe.extensions

import android.content.SharedPreferences

fun SharedPreferences.addStringSetValue(key: String, value: String) {
    val currentValues = getStringSet(key, null)
        ?.plus(value)
        ?: setOf(value)

    edit()
        .putStringSet(key, currentValues)
        .apply()
}
