/*
 * Maps account-number link actions to screen states. handleAction dispatches each action by type
 * to a private handler, and that handler pushes at most one AccountNumberLinkState onto the
 * inherited stateStream. Each handler reads only the action it receives, so nothing is kept
 * between actions and they may arrive in any order.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AccountNumberLinkProcessor(
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
): ActionProcessor<AccountNumberLinkAction> (
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {
    override fun handleAction(action: AccountNumberLinkAction) {
        when(action) {
            is AccountNumberLinkAction.ConnectClicked -> handleConnectClicked(action)
            is AccountNumberLinkAction.InputChanged -> handleInputChanged(action)
            is AccountNumberLinkAction.LearnMoreClicked -> handleLearnMoreClicked(action)
        }
    }

    private fun handleConnectClicked(action: AccountNumberLinkAction.ConnectClicked) {
        // Navigation takes the partner straight from the action, and the input is not checked
        // again here.
        stateStream.accept(AccountNumberLinkState.NavigateToAccountDetail(action.partner))
    }

    // With a max length the input must match it exactly; otherwise any non-blank input enables connecting
    private fun handleInputChanged(action: AccountNumberLinkAction.InputChanged) {
        // Each keystroke is judged on the whole input. With validInputLength 10, "1234567890"
        // enables the button and "123" disables it. With no length set, "   " disables it because
        // blank input fails isNotBlank.
        action.partner.getAccountNumberDetails().validInputLength?.let { maxLength ->
            stateStream.accept(AccountNumberLinkState.ConnectButtonEnabled(action.input.length == maxLength))
        } ?: run {
            stateStream.accept(AccountNumberLinkState.ConnectButtonEnabled(action.input.isNotBlank()))
        }
    }

    private fun handleLearnMoreClicked(action: AccountNumberLinkAction.LearnMoreClicked) {
        // If the partner has no learnMoreUrl, the click emits nothing.
        action.partner.getAccountNumberDetails().learnMoreUrl?.let {
            stateStream.accept(AccountNumberLinkState.NavigateToLeanMore(it))
        }
    }
}
