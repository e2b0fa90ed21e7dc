package com.tornedex.btfe.account.viewmodel

/**
 * The state of a screen whose only job is to go back (BackNavigationViewModel): it has just one.
 */
enum class BackNavigationState {
    DEFAULT
}
