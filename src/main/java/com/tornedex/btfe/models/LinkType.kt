package com.tornedex.btfe.models

/**
 * How a partner account is linked; PartnerDeserializer picks the Partner subclass from it.
 */
enum class LinkType {
    ACCOUNT_NUMBER, AUTHORIZATION_CODE, EXTERNAL_LOGIN, OAUTH
}
