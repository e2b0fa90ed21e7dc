/*
 * Maps each OAuthLinkAction to a side effect. Most actions publish exactly one OAuthLinkState on
 * the inherited stateStream, and OnViewCreated only records an analytics event.
 * ConnectPartnerClicked does both, tracking the tap first and then emitting navigation. The
 * processor keeps no fields of its own beyond analyticsService; the lifecycle, subscription
 * container and a fresh PublishRelay are handed to ActionProcessor.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OAuthLinkProcessor(
    private val analyticsService: AnalyticsService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<OAuthLinkAction>(
    lifecycle, subscriptions, PublishRelay.create()
) {
    /**
     * The when covers every subclass of the sealed OAuthLinkAction, so a new subclass needs a new
     * branch here.
     */
    override fun handleAction(action: OAuthLinkAction) {
        when (action) {
            OAuthLinkAction.CloseButtonClicked -> handleCloseButtonClicked()

            is OAuthLinkAction.ConnectPartnerClicked -> handleConnectPartnerClicked(action)

            is OAuthLinkAction.OnResumed -> handleOnResumed(action)

            is OAuthLinkAction.OnViewCreated -> handleOnViewCreated(action)

            OAuthLinkAction.PrivacyPolicyClicked -> handlePrivacyPolicyClicked()

            is OAuthLinkAction.SetLoadingState -> handleSetLoadingState(action)

            OAuthLinkAction.TermsOfUseClicked -> handleTermsOfUseClicked()
        }
    }

    private fun handleCloseButtonClicked() {
        stateStream.accept(OAuthLinkState.CloseScreen)
    }

    private fun handleConnectPartnerClicked(action: OAuthLinkAction.ConnectPartnerClicked) {
        // The partner's name is tracked before NavigateToLogin is emitted, so analytics runs even
        // if the emitted state leads elsewhere.
        analyticsService.trackConnectedAccountPromptTap(action.partner.getName())
        stateStream.accept(OAuthLinkState.NavigateToLogin(action.partner))
    }

    /**
     * Re-emits pendingState unchanged, for example OnResumed(CloseScreen) emits CloseScreen;
     * OnResumed(null) emits nothing. The let result is returned but handleAction ignores it.
     */
    private fun handleOnResumed(action: OAuthLinkAction.OnResumed) = action.pendingState?.let {
        stateStream.accept(it)
    }

    /**
     * Tracking only: no state is emitted, so subscribers see no change from this action.
     */
    private fun handleOnViewCreated(action: OAuthLinkAction.OnViewCreated) {
        analyticsService.trackConnectedAccountPromptView(action.partnerName)
    }

    private fun handlePrivacyPolicyClicked() {
        stateStream.accept(OAuthLinkState.NavigateToPrivacyPolicy)
    }

    private fun handleSetLoadingState(action: OAuthLinkAction.SetLoadingState) {
        stateStream.accept(OAuthLinkState.ShowLoading(action.isLoading))
    }

    private fun handleTermsOfUseClicked() {
        stateStream.accept(OAuthLinkState.NavigateToTermsOfUse)
    }
}
