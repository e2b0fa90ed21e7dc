/*
 * Maps signup-screen actions to analytics calls and CoordinatorSignupState emissions. handleAction
 * sends each action to a handler that may record an event and then pushes at most one state onto
 * stateStream. OnResume re-emits a state the screen handed back, and CreateView reads the
 * coordinator migration feature flag and passes its value to the view.
 */
package com.tornedex.btfe.account.processor.coordinator

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The PublishRelay given as stateStream holds no last value, so a state emitted with no subscriber
 * is lost; OnResume lets the screen pass such a state back to be emitted again.
 */
class CoordinatorSignupProcessor(
    private val analyticsService: AnalyticsService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<CoordinatorSignupAction>(
    lifecycle = lifecycle,
    subscriptions = subscriptions,
    stateStream = PublishRelay.create()
) {

    override fun handleAction(action: CoordinatorSignupAction) {
        when (action) {
            CoordinatorSignupAction.BecomeACoordinatorButtonClicked -> handleBecomeACoordinatorButtonClicked()
            CoordinatorSignupAction.CloseButtonClicked -> handleCloseButtonClicked()

            is CoordinatorSignupAction.OnResume -> handleOnResume(action)

            CoordinatorSignupAction.CreateView -> handleOnViewCreated()
        }
    }

    private fun handleBecomeACoordinatorButtonClicked() {
        analyticsService.trackBecomeACoordinatorTap()

        stateStream.accept(
            CoordinatorSignupState.NavigateToChooseASchool
        )
    }

    /**
     * Close records no analytics event and only emits NavigateBack.
     */
    private fun handleCloseButtonClicked() {
        stateStream.accept(
            CoordinatorSignupState.NavigateBack
        )
    }

    /**
     * The pending state is sent without changes, so a navigation state handed back here fires
     * again as if newly produced.
     */
    private fun handleOnResume(action: CoordinatorSignupAction.OnResume) {
        action
            .pendingState
            ?.let { pendingState ->
                stateStream.accept(pendingState)
            }
    }

    private fun handleOnViewCreated() {
        analyticsService.trackBecomeACoordinatorView()

        // The flag is read as a Boolean each time the view is created and goes straight into
        // OnViewCreated without being stored here.
        val showCoordinatorMigration =
            appSettingsProvider.getSettingForFeatureFlag<Boolean>(FeatureFlag.CoordinatorMigration)

        stateStream.accept(
            CoordinatorSignupState.OnViewCreated(
                showCoordinatorMigration = showCoordinatorMigration
            )
        )
    }

}
