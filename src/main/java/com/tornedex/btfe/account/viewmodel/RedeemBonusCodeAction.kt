/*
 * Lists the inputs the redeem bonus code view model handles: typing, submit and dialog dismissal,
 * plus the wrapped network result of a redemption request.
 */
package com.tornedex.btfe.account.viewmodel

import com.tornedex.btfe.network.response.NetworkResponse

sealed class RedeemBonusCodeAction {
    data class SubmitClick(val input: String) : RedeemBonusCodeAction()
    data class InputChanged(val input: String) : RedeemBonusCodeAction()
    data object DialogDismiss : RedeemBonusCodeAction()

    sealed class RedeemBonusCodeResult : RedeemBonusCodeAction() {
        data class RedeemBonusCodeResultReceived(
            val result: NetworkResponse<Unit>
        ) : RedeemBonusCodeResult()
    }
}
