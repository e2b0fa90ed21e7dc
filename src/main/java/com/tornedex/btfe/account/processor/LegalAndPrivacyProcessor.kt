/*
 * Turns legal-and-privacy screen actions into states pushed onto the inherited stateStream, which
 * is backed by the PublishRelay handed to ActionProcessor. Link taps map straight to navigation
 * states, with the privacy-choices link built from string resources and the current environment.
 * On view creation the processor records an analytics view, then derives showCcpaOptOut from the
 * cached user's zip via isItin. When no user is cached, it fetches one first and stores it for
 * later. The fetch subscription is added to the shared CompositeDisposable.
 */
package com.tornedex.btfe.account.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.isItin
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.environment.EnvironmentProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Processor to handle [LegalAndPrivacyAction]s.
 */
class LegalAndPrivacyProcessor(
    private val btfeEnvironmentsSwitcher: EnvironmentProvider,
    private val resources: Resources,
    private val analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<LegalAndPrivacyAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create(),
) {

    /**
     * Exhaustive over the sealed action type, so a new action subtype will not compile until it
     * gets a branch here.
     */
    override fun handleAction(action: LegalAndPrivacyAction) =
        when (action) {
            is LegalAndPrivacyAction.DoNotSellMyDataClick -> handleDoNotSellMyDataClick()
            is LegalAndPrivacyAction.ManageCookiesClick -> handleManageCookiesClick()
            is LegalAndPrivacyAction.OnResumed -> handleOnResumed(action)
            is LegalAndPrivacyAction.OnViewCreated -> handleOnViewCreated()
            is LegalAndPrivacyAction.PrivacyPolicyClick -> handlePrivacyPolicyClick()
            is LegalAndPrivacyAction.TermsOfUseClick -> handleTermsOfUseClick()
            is LegalAndPrivacyAction.YourPrivacyChoicesClick -> handleYourPrivacyChoicesClick()
        }

    private fun handleDoNotSellMyDataClick() {
        stateStream.accept(LegalAndPrivacyState.NavigateToDoNotSellMyData)
    }

    private fun handleManageCookiesClick() {
        stateStream.accept(LegalAndPrivacyState.NavigateToManageCookies)
    }

    private fun handleOnResumed(action: LegalAndPrivacyAction.OnResumed) {
        // Re-emits the state carried by the action as is; a null pendingState emits nothing.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleOnViewCreated() {
        analyticsService.trackLegalAndPrivacyView()

        // A cached user avoids the network call; otherwise loadUser emits the same state type
        // asynchronously.
        val user = repositoryService.currentUser
        if (user != null) {
            stateStream.accept(LegalAndPrivacyState.ShowLegalAndPrivacyViews(showCcpaOptOut = isItin(user.zip)))
        } else {
            loadUser()
        }
    }

    private fun handlePrivacyPolicyClick() {
        stateStream.accept(LegalAndPrivacyState.NavigateToPrivacyPolicy)
    }

    private fun handleTermsOfUseClick() {
        stateStream.accept(LegalAndPrivacyState.NavigateToTermsOfUse)
    }

    private fun handleYourPrivacyChoicesClick() {
        // Only the QA environment gets a prefix string; every other environment passes an empty
        // string.
        val prefix = if (btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA) {
            resources.getString(R.string.link_privacy_prefix_qa)
        } else {
            ""
        }

        // The prefix fills the format argument of the privacy-choices link resource.
        val webUrl = resources.getString(R.string.link_your_privacy_choices, prefix)
        stateStream.accept(LegalAndPrivacyState.NavigateToWebBrowser(webUrl))
    }

    /**
     * Retrieves user with calls to the [BoxTopsApiService].
     */
    private fun loadUser() {
        restService.getUser()
            .map {
                val showCcpaOptedOut: Boolean

                when (it) {
                    is NetworkResponse.Success -> {
                        // Caching the fetched user lets a later OnViewCreated take the synchronous
                        // branch.
                        repositoryService.currentUser = it.body
                        showCcpaOptedOut = isItin(it.body.zip)
                    }

                    else -> {
                        // Any non-success response hides the opt-out rather than failing the
                        // screen.
                        showCcpaOptedOut = false
                    }
                }

                LegalAndPrivacyState.ShowLegalAndPrivacyViews(showCcpaOptOut = showCcpaOptedOut)
            }
            .onErrorReturn {
                Timber.d(it, "Failed to obtain user.")

                LegalAndPrivacyState.ShowLegalAndPrivacyViews(showCcpaOptOut = false)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }
}
