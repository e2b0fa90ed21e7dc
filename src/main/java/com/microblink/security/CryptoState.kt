package com.microblink.security

/**
 * Defines which type of data can be encrypted/decrypted.
 *
 * @param context properties name to be used in Crypto process.
 */
enum class CryptoState(val context: String) {
    /**
     * Crypto state to be used within account linking feature
     */
    ACCOUNT_LINKING("account_linking"),

    /**
     * Crypto state to be used within digital scripts feature
     */
    DIGITAL_SCRIPTS("digital_scripts"),

    /**
     * Crypto state to be used within remote data encryption to be send to digital scripts
     */
    DIGITAL_REMOTE("digital_remote"),

    /**
     * Crypto state to be used within digital scripts using recognizer API
     */
    RECOGNIZER_API("recognizer_api"),

    /**
     * Crypto state to be used within account linking storage feature
     */
    ACCOUNT_LINKING_STORAGE("account_linking_storage"),

    /**
     * Crypto state to be used within digital scripts storage
     */
    DIGITAL_STORAGE("digital_storage"),

    /**
     * Crypto state to be used within recognizer storage
     */
    RECOGNIZER_STORAGE("recognizer_storage")
}
