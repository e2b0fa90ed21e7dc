/*
 * Drives an email field's error text: either show the given message or hide it.
 */
package com.tornedex.btfe.account.processor

sealed class EmailInputState {
    data class ShowError(val errorMessage: String) : EmailInputState()
    data object HideError : EmailInputState()
}
