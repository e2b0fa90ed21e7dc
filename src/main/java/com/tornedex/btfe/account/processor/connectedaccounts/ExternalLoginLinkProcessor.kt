/*
 * Turns clicks on the external-login link screen into navigation states. The constructor hands the
 * lifecycle, the subscription container and a fresh PublishRelay to ActionProcessor. The
 * handleAction override then sends each action to its own handler, and the privacy and terms
 * handlers push a navigation object onto the inherited stateStream.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction.LinkAccountClicked
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction.PrivacyPolicyClicked
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction.TermsOfUseClicked
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkState.NavigateToPrivacyPolicy
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkState.NavigateToTermsOfUse
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ExternalLoginLinkProcessor(
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ExternalLoginLinkAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {
    override fun handleAction(action: ExternalLoginLinkAction) {
        // Because the action type is sealed, this when must cover every subclass, so adding an
        // action forces a new branch here.
        when (action) {
            PrivacyPolicyClicked -> handlePrivacyPolicyClicked()
            TermsOfUseClicked -> handleTermsOfUseClicked()
            LinkAccountClicked -> handleLinkAccountClicked()
        }
    }

    private fun handlePrivacyPolicyClicked() {
        stateStream.accept(NavigateToPrivacyPolicy)
    }

    private fun handleTermsOfUseClicked() {
        stateStream.accept(NavigateToTermsOfUse)
    }

    private fun handleLinkAccountClicked() {

    }
}
