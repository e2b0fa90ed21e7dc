/*
 * Turns authorization-code link screen events into analytics calls and navigation states.
 * handleAction dispatches by type. The close, privacy-policy and terms-of-use handlers only emit a
 * state, view creation only records an analytics view, and connecting does both. Nothing is kept
 * between actions, so each handler depends only on the action passed in.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AuthorizationCodeLinkProcessor(
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
): ActionProcessor<AuthorizationCodeLinkAction> (
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {
    override fun handleAction(action: AuthorizationCodeLinkAction) {
        when(action) {
            is AuthorizationCodeLinkAction.CloseButtonClicked -> handleCloseButtonClicked()
            is AuthorizationCodeLinkAction.ConnectPartnerClicked -> handleConnectPartnerClicked(action)
            is AuthorizationCodeLinkAction.OnViewCreated -> handleOnViewCreated(action)
            is AuthorizationCodeLinkAction.PrivacyPolicyClicked -> handlePrivacyPolicyClicked()
            is AuthorizationCodeLinkAction.TermsOfUseClicked -> handleTermsOfUseClicked()
        }
    }

    private fun handleCloseButtonClicked() {
        stateStream.accept(AuthorizationCodeLinkState.CloseScreen)
    }

    private fun handleConnectPartnerClicked(action: AuthorizationCodeLinkAction.ConnectPartnerClicked) {
        // Tracking comes first and is keyed by the partner's name; only then is the partner handed
        // on in CloseAccountConnection.
        analyticsService.trackConnectedAccountPromptTap(partnerName = action.partner.getName())
        stateStream.accept(AuthorizationCodeLinkState.CloseAccountConnection(action.partner))
    }

    private fun handleOnViewCreated(action: AuthorizationCodeLinkAction.OnViewCreated) {
        // Emits no state. This action only records that the prompt was shown for this partner
        // name.
        analyticsService.trackConnectedAccountPromptView(action.partnerName)
    }

    private fun handlePrivacyPolicyClicked() {
        stateStream.accept(AuthorizationCodeLinkState.NavigateToPrivacyPolicy)
    }

    private fun handleTermsOfUseClicked() {
        stateStream.accept(AuthorizationCodeLinkState.NavigateToTermsOfUse)
    }
}
