/*
 * Implements Crypto by handing encrypt and decrypt requests to native functions, passing the
 * state's context and the raw bytes. The native library is loaded at construction. Any exception
 * is logged through the injected LogEvent and becomes a null result.
 */
package com.microblink.security.internal

import com.microblink.logcat.LogEvent
import com.microblink.security.Crypto
import com.microblink.security.CryptoState

internal class CryptoImpl(
    private val event: LogEvent,
) : Crypto() {

    init {
        // The native library has to be loaded here, before any external function in this class is
        // called, or those calls cannot be linked.
        NativeLibraryLoader.loadNativeLibrary()
    }

    private external fun encrypt(state: String, contents: ByteArray): String?

    private external fun decrypt(state: String, contents: ByteArray): String?

    override fun encrypt(state: CryptoState, data: ByteArray): String? {
        // Both the debug log and the native call are inside runCatching, so a failure in either
        // one yields null instead of propagating.
        return runCatching {
            event.debug { describeEncryptState(state) }
            encrypt(state.context, data)
        }.onFailure {
            event.exception { encryptFailure(it) }
        }.getOrNull()
    }

    override fun decrypt(state: CryptoState, data: ByteArray): String? {
        return runCatching {
            event.debug { describeDecryptState(state) }
            decrypt(state.context, data)
        }.onFailure {
            event.exception { decryptFailure(it) }
        }.getOrNull()
    }

    private companion object {
        private fun describeEncryptState(state: CryptoState) =
            "encrypt state: $state"

        private fun encryptFailure(e: Throwable) = e

        private fun describeDecryptState(state: CryptoState) =
            "decrypt state: $state"

        private fun decryptFailure(e: Throwable) = e
    }
}
