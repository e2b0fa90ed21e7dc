package com.tornedex.btfe.account.viewmodel

/**
 * The edit-profile row that was tapped; DEFAULT when none is.
 */
enum class ProfileTextField {
    DEFAULT, NAME, EMAIL, ZIPCODE, PASSWORD
}
