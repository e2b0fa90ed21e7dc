package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.k
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction.LinkAccountClicked
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction.PrivacyPolicyClicked
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkAction.TermsOfUseClicked
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkState.NavigateToPrivacyPolicy
import com.tornedex.btfe.account.processor.connectedaccounts.ExternalLoginLinkState.NavigateToTermsOfUse
import com.tornedex.btfe.processor.ActionProcessor
import com.jakewharton.rxrelay3.c
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Turns each ExternalLoginLinkAction into an ExternalLoginLinkState on stateStream; lifecycle and
 * subscriptions are passed straight to ActionProcessor.
 */
class ExternalLoginLinkProcessor(
    lifecycle: k,
    subscriptions: CompositeDisposable,
) : ActionProcessor<ExternalLoginLinkAction, ExternalLoginLinkState>(
    lifecycle,
    subscriptions,
    c.b()
) {
    /**
     * The `when` has no else branch, so adding an ExternalLoginLinkAction subtype stops compiling
     * until it is handled here.
     */
    override fun handleAction(action: ExternalLoginLinkAction) {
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
