package com.microblink.security

/**
 * Encrypt/Decrypt interface
 */
open class Crypto {
    /**
     * Encrypt data byte array.
     *
     * @param state current crypto state. [CryptoState] property.
     * @param data clear data to be encrypted
     * @return encrypted data as [String]
     */
    open fun encrypt(state: CryptoState, data: ByteArray): String? = null

    /**
     * Decrypt data byte array.
     *
     * @param state current crypto state. [CryptoState] property.
     * @param data encrypted data as [ByteArray]
     * @return decrypted data as [String]
     */
    open fun decrypt(state: CryptoState, data: ByteArray): String? = null

    /**
     * NONE returns null from both encrypt and decrypt, so callers must treat null as "no result"
     * rather than ciphertext.
     */
    companion object {
        /**
         * Plain Crypto instance to be used in case encryption is not needed.
         */
        @JvmField
        val NONE: Crypto = object : Crypto() {}
    }
}
