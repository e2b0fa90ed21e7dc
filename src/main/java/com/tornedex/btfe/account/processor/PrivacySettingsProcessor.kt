/*
 * Turns privacy screen actions into PrivacySettingState values pushed on the inherited
 * stateStream. Each toggle flips one consent flag of the status its action carries, writes it
 * through OneTrustApiWrapper and echoes the full new status back. View creation and refresh load
 * OneTrust data asynchronously. Every Rx subscription joins the shared subscriptions container, so
 * disposing it cancels pending work, and failures become ShowOnErrorView or are dropped rather
 * than propagated.
 */
package com.tornedex.btfe.account.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.FirebaseAnalyticsWrapper
import com.tornedex.btfe.service.messaging.MessagingService
import com.tornedex.btfe.service.settings.OneTrustApiWrapper
import com.tornedex.btfe.service.settings.OneTrustConsentStatus
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Observable

class PrivacySettingsProcessor(
    private val analyticsService: AnalyticsService,
    private val firebaseAnalytics: FirebaseAnalyticsWrapper,
    private val messagingService: MessagingService,
    private val oneTrustApiWrapper: OneTrustApiWrapper,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<PrivacySettingAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * The when is exhaustive over the sealed action class, so a new action subclass needs a branch
     * here.
     */
    override fun handleAction(action: PrivacySettingAction) = when (action) {
        is PrivacySettingAction.AnalyticsToggleClicked -> handleAnalyticsToggleClicked(action)
        PrivacySettingAction.CookiePrefCenterClick -> handleCookiePrefCenterClick()
        is PrivacySettingAction.FunctionalToggleClicked -> handleFunctionalToggleClicked(action)
        PrivacySettingAction.RefreshClicked -> handleRefreshClicked()
        is PrivacySettingAction.TargetingToggleClicked -> handleTargetingToggleClicked(action)
        PrivacySettingAction.ViewCreated -> handleViewCreated()
    }

    private fun handleAnalyticsToggleClicked(action: PrivacySettingAction.AnalyticsToggleClicked) {
        // The action carries the status currently shown, so the new value is its inverse: true
        // becomes false and false becomes true.
        val newAnalyticsConsent = !action.settings.analyticsConsent
        oneTrustApiWrapper.updateAnalyticsConsent(newAnalyticsConsent)
        firebaseAnalytics.setAnalyticsEnabled(newAnalyticsConsent)

        // Consent reaches OneTrust and Firebase before messaging is reinitialized. onErrorComplete
        // keeps an initialization failure from reaching subscribe as an error. The updated status
        // is emitted only from the subscribe callback, after initialize finishes.
        messagingService.initialize(action.applicationContext)
            .onErrorComplete()
            .subscribe {
                stateStream.accept(
                    PrivacySettingState.UpdatePrivacyConsent(
                        OneTrustConsentStatus(
                            functionalConsent = action.settings.functionalConsent,
                            analyticsConsent = newAnalyticsConsent,
                            targetingConsent = action.settings.targetingConsent
                        )
                    )
                )
            }.addTo(subscriptions)
    }

    private fun handleCookiePrefCenterClick() {
        stateStream.accept(PrivacySettingState.NavigateToCookiePrefCenter)
    }

    private fun handleFunctionalToggleClicked(action: PrivacySettingAction.FunctionalToggleClicked) {
        // Unlike the analytics toggle, this emits at once with no service reinitialization; only
        // the functional flag changes and the other two are copied.
        val newFunctionalConsent = !action.settings.functionalConsent
        oneTrustApiWrapper.updateFunctionalConsent(newFunctionalConsent)
        stateStream.accept(
            PrivacySettingState.UpdatePrivacyConsent(
                OneTrustConsentStatus(
                    functionalConsent = newFunctionalConsent,
                    analyticsConsent = action.settings.analyticsConsent,
                    targetingConsent = action.settings.targetingConsent
                )
            )
        )
    }

    private fun handleRefreshClicked() {
        // On success handleViewCreated reloads the data and tracks a view event again; on failure
        // ShowOnErrorView is emitted and the predicate returning true swallows the error.
        oneTrustApiWrapper.initializeSdk()
            .doOnComplete { handleViewCreated() }
            .onErrorComplete {
                stateStream.accept(PrivacySettingState.ShowOnErrorView)
                true
            }.subscribe().addTo(subscriptions)
    }

    private fun handleTargetingToggleClicked(action: PrivacySettingAction.TargetingToggleClicked) {
        val newTargetingConsent = !action.settings.targetingConsent
        oneTrustApiWrapper.updateTargetingConsent(newTargetingConsent)
        stateStream.accept(
            PrivacySettingState.UpdatePrivacyConsent(
                OneTrustConsentStatus(
                    functionalConsent = action.settings.functionalConsent,
                    analyticsConsent = action.settings.analyticsConsent,
                    targetingConsent = newTargetingConsent
                )
            )
        )
    }

    private fun handleViewCreated() {
        analyticsService.trackPrivacySettingsView()

        // The result is destructured into settings data and consent status, and these are emitted
        // as two states in that order; a failure becomes a single ShowOnErrorView instead.
        oneTrustApiWrapper.getOneTrustPrivacyData()
            .flatMapObservable { (settingsData, consentStatus) ->
                Observable.just(PrivacySettingState.OnPrivacySettingsData(settingsData),
                    PrivacySettingState.UpdatePrivacyConsent(consentStatus))
            }
            .onErrorReturn {
                PrivacySettingState.ShowOnErrorView
            }
            .subscribe(stateStream).addTo(subscriptions)
    }
}
