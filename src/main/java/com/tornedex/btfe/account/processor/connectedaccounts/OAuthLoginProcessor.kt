/*
 * Turns OAuthLoginAction events into OAuthLoginState emissions on the inherited stateStream: a
 * back press becomes NavigateBack, and view creation becomes LoadWebView. It holds no state of its
 * own and records no analytics, unlike OAuthLinkProcessor.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OAuthLoginProcessor(
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<OAuthLoginAction>(
    lifecycle, subscriptions, PublishRelay.create()
) {
    override fun handleAction(action: OAuthLoginAction) {
        when (action) {
            OAuthLoginAction.BackButtonClicked -> handleBackButtonClicked()
            is OAuthLoginAction.OnViewCreated -> handleOnViewCreated(action)
        }
    }

    private fun handleBackButtonClicked() {
        stateStream.accept(OAuthLoginState.NavigateBack)
    }

    /**
     * The URL is read from partner.getOauthUrl() when the action is handled and passed through
     * unchanged.
     */
    private fun handleOnViewCreated(action: OAuthLoginAction.OnViewCreated) {
        stateStream.accept(OAuthLoginState.LoadWebView(action.partner.getOauthUrl()))
    }
}
