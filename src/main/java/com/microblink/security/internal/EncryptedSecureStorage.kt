/*
 * Wraps a CryptoState as a SecureStorage whose storage call builds encrypted SharedPreferences for
 * the given context and name, loading the native library at construction.
 */
package com.microblink.security.internal

import android.content.Context
import android.content.SharedPreferences
import com.microblink.security.CryptoState
import com.microblink.security.SecureStorage

/**
 * Delegates creating [EncryptedSharedPreferences].
 */
internal class EncryptedSecureStorage(private val state: CryptoState) : SecureStorage {

    init {
        NativeLibraryLoader.loadNativeLibrary()
    }

    override fun storage(context: Context, name: String): SharedPreferences =
        EncryptedSharedPreferences.create(context, name, state)
}
