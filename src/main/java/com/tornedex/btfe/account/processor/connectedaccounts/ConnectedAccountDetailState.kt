/*
 * Screen states for the connected account detail view: loaded earnings, an error dialog built from
 * a SubmissionError, closing with the client id as the result, and the disconnect and how-it-works
 * dialogs.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.SubmissionError

sealed class ConnectedAccountDetailState {
    data class ConnectedAccountDetailSuccess(val partnerEarningsResponse: PartnerEarningsResponse) :
        ConnectedAccountDetailState()

    data class ShowErrorDialog(val binding: SubmissionError) : ConnectedAccountDetailState()
    data class CloseFragmentWithResult(val clientId: String) : ConnectedAccountDetailState()
    data object ShowDisconnectAccountDialog : ConnectedAccountDetailState()
    data object ShowHowItWorksDialog : ConnectedAccountDetailState()
}
