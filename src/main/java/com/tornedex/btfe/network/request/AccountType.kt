package com.tornedex.btfe.network.request

/**
 * The kind of account a login, validation or sign-up request is for; sent by constant name.
 */
enum class AccountType {
    Email,
    Facebook,
    Google
}
