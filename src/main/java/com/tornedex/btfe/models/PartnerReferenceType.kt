package com.tornedex.btfe.models

/**
 * What a partner account reference payload holds (the payload carries an email).
 */
enum class PartnerReferenceType {
    EMAIL
}
