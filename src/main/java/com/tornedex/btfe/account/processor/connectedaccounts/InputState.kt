/*
 * Either shows an input error with its message or hides it.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

sealed class InputState {
    data class ShowError(val errorMessage: String) : InputState()

    data object HideError : InputState()
}
