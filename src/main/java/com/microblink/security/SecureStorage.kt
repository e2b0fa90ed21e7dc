package com.microblink.security

import android.content.Context
import android.content.SharedPreferences

/**
 * Storage whose preferences keep their keys and values encrypted.
 */
interface SecureStorage {
    fun storage(context: Context, name: String): SharedPreferences
}
