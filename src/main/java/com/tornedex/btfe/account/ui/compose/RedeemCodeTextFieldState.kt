/*
 * Holds what the code field reads: the code text, an error message and whether to show the error.
 * EMPTY is blank with no error.
 */
package com.tornedex.btfe.account.ui.compose

data class RedeemCodeTextFieldState(
    val codeText: String,
    val errorMessage: String,
    val isErrorState: Boolean,
) {
    companion object {
        val EMPTY = RedeemCodeTextFieldState(
            codeText = "",
            errorMessage = "",
            isErrorState = false,
        )
    }
}
