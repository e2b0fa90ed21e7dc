package com.tornedex.btfe.processor

import android.content.Intent

import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.R
import com.tornedex.btfe.navigation.intent.OnboardingIntents
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.rx.SchedulerProvider
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.deeplink.KochavaLinkDestination
import com.tornedex.btfe.service.deeplink.KochavaLinksWrapper
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.platform.PlatformService
import com.tornedex.btfe.service.repository.KochavaLinkData
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.service.settings.OneTrustApiWrapper
import com.tornedex.btfe.service.settings.SemanticVersion
import com.tornedex.btfe.service.settings.TechnicalDifficultiesSettings
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.UserPreferences

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.time.ZoneOffset
import java.time.ZonedDateTime

import timber.log.Timber

/**
 * Handles the logic for the splash screen.
 */
class SplashProcessor(
    private val analyticsService: AnalyticsService,
    private val repositoryService: RepositoryService,
    private val appSettingsProvider: ApplicationSettingsProvider,
    private val preferences: UserPreferences,
    private val schedulers: SchedulerProvider,
    private val platformService: PlatformService,
    private val kochavaLinksWrapper: KochavaLinksWrapper,
    private val oneTrustApiWrapper: OneTrustApiWrapper,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ScreenEvent>(lifecycle, subscriptions) {

    /**
     * Tracks if a hard kill switch was triggered. If it was, do not show any other
     * dialogs that may be set. Hard kill switch must be addressed by the user first.
     */
    private var hardKillSwitchShown: Boolean = false

    /**
     * Tracks if a hard technical difficulties dialog was triggered. If it was, do not show any other
     * dialogs that may be set. Hard technical difficulties must be addressed by the user first.
     */
    private var hardTechnicalDifficultiesShown: Boolean = false

    /**
     * Tracks if a soft kill switch dialog was triggered. This is used to determine if any other
     * soft dialogs are able to be shown.
     */
    private var softKillSwitchShown: Boolean = false

    /**
     * Tracks if a soft technical difficulties dialog was triggered. This is used to determine if any other
     * soft dialogs are able to be shown.
     */
    private var softTechnicalDifficultiesShown: Boolean = false

    /**
     * Holds a pending deeplink that was triggered during startup, but not immediately handled due to the dialog being displayed.
     */
    private var pendingDeeplink: String = ""

    override fun handleAction(action: ScreenEvent) {
        dispatchAction(action)
    }

    /**
     * Translates a [ScreenEvent] into a stream item.
     */
    private fun dispatchAction(action: ScreenEvent) {
        when (action) {
            is ScreenEvent.OnResume -> {
                handleStateUpdate(action)
            }

            is ScreenEvent.ViewCreated -> {
                startSplashLoad(action)
            }
            is ScreenEvent.TakeMeToAppStoreButtonTouched -> {
                handleKillSwitchUpdate(action)
            }
            is ScreenEvent.KillSwitchBackButtonTouched -> {
                // Despite the handler's name, this also handles the hard kill switch, by closing
                // the app.
                handleSoftKillSwitchDismiss(action)
            }
            is ScreenEvent.DismissKillSwitchSheetButtonTouched -> {
                // Dismissing the soft kill switch sheet processes the link carried by the event,
                // not pendingDeeplink.
                handleDeeplinkLaunch(action)
            }
            is ScreenEvent.DismissTechnicalDifficultiesButtonTouched -> {
                handleSoftTechnicalDifficultiesDismiss(action)
            }
        }
    }

    /**
     * Initiates the startup process for the Splash screen when the view is created.
     *
     * This method will:
     * - Load the remote configuration settings for the application.
     * - Check and possibly acquire an anonymous ID, if necessary.
     * - Initialize the OneTrust SDK.
     *
     * After these steps are completed, it checks for kill switch and technical difficulties dialogs.
     * If none are found, it processes the deep link specified in the [event]. On success the dialog
     * conditions are evaluated; on error the gate is shown.
     *
     * @param event Contains the UI intent data that may influence how the splash screen load behaves,
     *              including the initial deep link to process.
     */
    private fun startSplashLoad(event: ScreenEvent.ViewCreated) {
        // The three startup tasks run concurrently and all are waited on before any error is
        // reported. Remote config and OneTrust failures are swallowed, so only ensureAnonymousId
        // can fail the load, which then ends at the gate.
        Completable.mergeArrayDelayError(
            appSettingsProvider.loadRemoteConfig().onErrorComplete(),
            ensureAnonymousId(),
            oneTrustApiWrapper.initializeSdk().onErrorComplete()
        ).andThen(
            combineGateChecks()
                .toMaybe<ProcessorAction>()
                .switchIfEmpty(processDeeplink(event.intentData, trackFirstLaunch = true))
        )
            .subscribeOn(schedulers.ioScheduler)
            .subscribeBy(
                onError = {
                    Timber.d(it, "Error during splash screen load, defaulting to gate.")
                    stateStream.accept(ProcessorAction.ShowGate)
                },
                onSuccess = {
                    checkDialogConditions(event)
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Evaluates whether it is safe to process a pending deep link based on the current status of dialogs.
     * If both hard and soft dialogs are absent, processes the deep link immediately.
     * If only soft dialogs are shown, records the deep link as pending.
     *
     * @param event The event containing the deep link view data.
     */
    private fun checkDialogConditions(event: ScreenEvent.ViewCreated) {
        when {
            // Hard flags win over soft ones. Under a hard dialog the deep link is dropped; under a
            // soft one it is kept for handleSoftTechnicalDifficultiesDismiss.
            !hardKillSwitchShown && !hardTechnicalDifficultiesShown -> {
                if (!softKillSwitchShown && !softTechnicalDifficultiesShown) {
                    handleDialogDismissal(event.intentData)
                } else {
                    Timber.i("Soft conditions met, dialogs are dismissible.")
                    // This is the link later read when soft technical difficulties are dismissed.
                    pendingDeeplink = event.intentData.toString()
                }
            }

            else -> {
                Timber.i("Hard conditions met, keeping dialogs visible.")
            }
        }
    }

    /**
     * Processes a previously held deep link URI after a dialog is dismissed.
     * Navigates to a fallback state on failure or emits the processed deep link action
     * to proceed to the appropriate destination.
     *
     * @param pendingDeeplink The deep link URI to process after the dialog is dismissed.
     */
    private fun handleDialogDismissal(pendingDeeplink: String?) {
        processDeeplink(pendingDeeplink).toMaybe()
            .subscribeOn(schedulers.ioScheduler)
            .subscribeBy(
                onError = {
                    Timber.d(it, "Error after dialog dismissal, defaulting to gate.")
                    stateStream.accept(ProcessorAction.ShowGate)
                },
                onSuccess = { intents ->
                    stateStream.accept(intents)
                }
            )
            .addTo(subscriptions)
    }

    /**
     * Processes the given deep link and returns the corresponding next UI state.
     *
     * @param intentData The intent data containing the deep link URL.
     * @param trackFirstLaunch Set to true if the deep link was opened as an initial app launch.
     */
    private fun processDeeplink(
        intentData: String?,
        trackFirstLaunch: Boolean = false
    ): Single<ProcessorAction> {
        return kochavaLinksWrapper.processDeeplink(intentData)
            .flatMap { destination ->
                if (trackFirstLaunch) {
                    // Only the initial launch from startSplashLoad passes true, so links
                    // re-processed after a dialog are not tracked twice.
                    trackCampaignLaunch(destination)
                }
                // This is reset on every processed link, so each deep link can show the promotion
                // gate sheet again.
                preferences.isHasSeenPromotionGateSheetThisSession = false
                kochavaLinksWrapper.getDeeplinkData(destination)
            }
            .map {
                resolveDeeplinkState(it)
            }
    }

    /**
     * Tracks the campaign launch via analytics if applicable.
     *
     * @param destination The Kochava link destination containing campaign information.
     */
    private fun trackCampaignLaunch(destination: KochavaLinkDestination) {
        // Campaign launches are tracked only when the destination has a non-empty path.
        destination.path?.takeIf { it.isNotEmpty() }?.let {
            analyticsService.trackLaunchFromCampaign(
                destination.creativeId,
                destination.siteId,
                destination.referralCode,
                destination.path
            )
        }
    }

    /**
     * Determines the next UI state based on the deep link result.
     *
     * @param data The Kochava link data after processing the deep link.
     */
    private fun resolveDeeplinkState(data: KochavaLinkData): ProcessorAction {
        return when {
            repositoryService.isLoggedIn() -> {
                ProcessorAction.NavigateToActivity(data.destination.getIntentsForDestination(data))
            }

            else -> {
                // The gate type is recorded for every logged-out destination, before branching on
                // the destination.
                repositoryService.signUpForm.gateType = data.destination.gateType
                when (val dest = data.destination) {
                    is KochavaLinkDestination.CreateAccountScreen -> {
                        ProcessorAction.NavigateToActivity(
                            listOf(
                                OnboardingIntents.buildIntentWithDefaults(
                                    initAction = OnboardingIntents.OnboardingInitAction.CreateAccount
                                ).also {
                                    // Assignment replaces any flags set by buildIntentWithDefaults
                                    // rather than adding to them.
                                    it.flags =
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                            )
                        )
                    }

                    is KochavaLinkDestination.ForgotPasswordScreen -> {
                        ProcessorAction.NavigateToActivity(
                            listOf(
                                OnboardingIntents.buildIntentWithDefaults(
                                    initAction = OnboardingIntents.OnboardingInitAction.ForgotPassword
                                ).also {
                                    it.flags =
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                            )
                        )
                    }

                    is KochavaLinkDestination.MainUI -> {
                        // A MainUI link is kept for after the gate only when it carries a nested
                        // destination. Otherwise the gate shows alone.
                        if (dest.destination != null) {
                            repositoryService.pendingDeeplinkData = data
                        }
                        ProcessorAction.ShowGate
                    }

                    else -> {
                        repositoryService.pendingDeeplinkData = data
                        ProcessorAction.ShowGate
                    }
                }
            }
        }
    }

    /**
     * Builds a Maybe that fires if the Kill Switch is on.
     */
    private fun getKillSwitchMaybe(): Maybe<ProcessorAction> {
        return Maybe.create { maybe -> checkKillSwitch(maybe) }
    }

    /**
     * Builds a Maybe that fires if Technical Difficulties are on.
     */
    private fun getTechnicalDifficultiesMaybe(): Maybe<ProcessorAction> {
        return Maybe.create { maybe -> checkTechnicalDifficulties(maybe) }
    }

    /**
     * Combines Kill Switch and Technical Difficulties Maybes.
     */
    private fun combineGateChecks(): Completable {
        // Both checks are subscribed, and each contributes zero or one action. An exception thrown
        // inside either Maybe.create block becomes an error, which fails the whole splash load.
        return Maybe.merge(
            getTechnicalDifficultiesMaybe(),
            getKillSwitchMaybe()
        )
            .toList()
            .flatMapCompletable { results ->
                val softTechnicalDifficulties =
                    results.find { it is ProcessorAction.TechnicalDifficultiesAction.ShowSoftTechnicalDifficultiesDialog }
                val hardTechnicalDifficulties =
                    results.find { it is ProcessorAction.TechnicalDifficultiesAction.ShowHardTechnicalDifficultiesDialog }
                val softKillSwitch =
                    results.find { it is ProcessorAction.KillSwitchAction.ShowSoftKillSwitch }
                val hardKillSwitch =
                    results.find { it is ProcessorAction.KillSwitchAction.ShowHardKillSwitch }

                when {
                    hardKillSwitch != null -> {
                        Completable.fromAction {
                            hardKillSwitchShown = true
                            stateStream.accept(hardKillSwitch)
                        }
                    }
                    hardTechnicalDifficulties != null -> {
                        Completable.fromAction {
                            hardTechnicalDifficultiesShown = true
                            stateStream.accept(hardTechnicalDifficulties)
                        }
                    }
                    softKillSwitch != null -> {
                        Completable.fromAction {
                            softKillSwitchShown = true
                            stateStream.accept(softKillSwitch)
                        }
                    }
                    softTechnicalDifficulties != null -> {
                        Completable.fromAction {
                            softTechnicalDifficultiesShown = true
                            stateStream.accept(softTechnicalDifficulties)
                        }
                    }
                    else -> {
                        // Both checks emit only the four types matched above, so results is empty
                        // here and nothing is emitted.
                        Completable.fromAction {
                            results.forEach { stateStream.accept(it) }
                        }
                    }
                }

            }
    }

    /**
     * Checks if the installed version of the app is below the minimum supported or minimum recommended version.
     */
    private fun checkKillSwitch(maybe: MaybeEmitter<ProcessorAction>) {
        val minimumSupportedVersion = appSettingsProvider.minSupportedVersion
        val minimumRecommendedVersion = appSettingsProvider.minRecommendedVersion
        val playStoreUrl = appSettingsProvider.playStoreUrl
        val appVersion = SemanticVersion.fromString(platformService.platformInfo.versionName)

        // Any missing setting or an unparseable version name means no kill switch at all.
        if (minimumSupportedVersion == null || minimumRecommendedVersion == null || playStoreUrl == null || appVersion == null) {
            maybe.onComplete()
            return
        }

        when {
            // The supported version is checked first, so an app below both minimums gets the hard
            // dialog. For example, with app 2.1.0, supported 2.0.0 and recommended 2.2.0, the
            // result is the soft dialog.
            appVersion < minimumSupportedVersion -> {
                maybe.onSuccess(ProcessorAction.KillSwitchAction.ShowHardKillSwitch(playStoreUrl))
                analyticsService.trackHardKillSwitchView()
            }

            appVersion < minimumRecommendedVersion -> {
                maybe.onSuccess(ProcessorAction.KillSwitchAction.ShowSoftKillSwitch(playStoreUrl))
                analyticsService.trackSoftKillSwitchView()
            }

            else -> {
                maybe.onComplete()
            }
        }
    }

    /**
     * Checks if the current time falls between the configured start and end times.
     * If the start time is after the end time or both are within the valid range,
     * the method will emit a soft or hard technical difficulties dialog based on the `hardStop` configuration.
     * If the conditions for showing the dialog are not met, it completes without any emission.
     * If the `hardStop` flag is set, a hard technical difficulties dialog is emitted.
     */
    private fun checkTechnicalDifficulties(maybe: MaybeEmitter<ProcessorAction>) {
        val settings = appSettingsProvider.technicalDifficultiesSettings
        val dialogContent =
            buildTechnicalDifficultiesModal(settings) ?: return maybe.onComplete()
        val utcNow = ZonedDateTime.now(ZoneOffset.UTC)
        val startTime = settings.dateTimeStart
        val endTime = settings.dateTimeEnd

        // isBeforeStartTime is true once the start has passed, and isAfterEndTime is true while
        // the end is still ahead. A missing bound counts as open. For example, with start 10:00
        // and end 12:00 UTC, the dialog shows at 11:00 but not at 13:00 or 09:00.
        val isBeforeStartTime = startTime?.isBefore(utcNow) ?: true
        val isAfterEndTime = endTime?.isAfter(utcNow) ?: true
        // A start later than the end shows the dialog whatever the current time.
        val isStartAfterEnd = if (endTime != null) startTime?.isAfter(endTime) ?: false else false

        if (!(isBeforeStartTime && isAfterEndTime) && !isStartAfterEnd) {
            maybe.onComplete()
            return
        }
        if (settings.hardStop) {
            analyticsService.trackHardTechnicalDifficultiesModalView()
            maybe.onSuccess(
                ProcessorAction.TechnicalDifficultiesAction.ShowHardTechnicalDifficultiesDialog(
                    dialogContent
                )
            )
        } else {
            analyticsService.trackSoftTechnicalDifficultiesModalView()
            maybe.onSuccess(
                ProcessorAction.TechnicalDifficultiesAction.ShowSoftTechnicalDifficultiesDialog(
                    dialogContent
                )
            )
        }
    }

    /**
     * Returns the content for a Technical Difficulties dialog built from the settings, or null if it should not be shown.
     */
    private fun buildTechnicalDifficultiesModal(settings: TechnicalDifficultiesSettings) = settings
        .takeIf { it.shouldShowModal }
        ?.run {
            // These are copied into locals so the null/blank check smart-casts them to non-null
            // String.
            val title = title
            val body = body

            if (title.isNullOrBlank() || body.isNullOrBlank()) null
            else {
                BottomSheetFragment.DialogContent(
                    title = title,
                    message = body,
                    imageResId = R.drawable.ic_technical_difficulties,
                    cancellable = !hardStop
                )
            }
        }


    /**
     * Ensures that a logged out user already has an anonymousId, or acquires one if they do not have one.
     */
    private fun ensureAnonymousId(): Completable {
        // An ID is requested only for a logged-out user without one. A non-success response is
        // logged and startup continues without an ID.
        return if (!repositoryService.isLoggedIn() && preferences.anonymousId == null) {
            restService.acquireAnonymousId()
                .flatMapCompletable { resp ->
                    if (resp is NetworkResponse.Success) {
                        // A body that is not a String throws here, which fails the startup merge
                        // and ends at the gate.
                        preferences.anonymousId = resp.body as String
                    } else {
                        Timber.w("Failed to retrieve anonymous ID")
                    }
                    Completable.complete()
                }
        } else Completable.complete()
    }

    /**
     * Emits the pending state carried by the resume event, if any.
     *
     * @param onResume The resume event holding the pending state that may need to be acted upon.
     */
    private fun handleStateUpdate(onResume: ScreenEvent.OnResume) {
        // A resume without a pending state emits nothing.
        onResume.pendingState?.let { pendingState ->
            stateStream.accept(pendingState)
        }
    }

    /**
     * Handles the button click to send the user to the app store.
     *
     * @param tapEvent [ScreenEvent] containing the Play Store URL, and notifying whether this is a hard
     * kill switch or not.
     */
    private fun handleKillSwitchUpdate(tapEvent: ScreenEvent.TakeMeToAppStoreButtonTouched) {
        // Navigation is emitted before the tap is tracked, and it is emitted for both hard and
        // soft kill switches.
        stateStream.accept(ProcessorAction.NavigateToAppStore(tapEvent.playStoreUrl, tapEvent.isHardKillSwitch))
        if (tapEvent.isHardKillSwitch) analyticsService.trackHardKillSwitchUpdateTap()
        else analyticsService.trackSoftKillSwitchUpdateTap()
    }

    /**
     * Handles the kill switch back button: closes the app for a hard kill switch, otherwise dismisses the sheet.
     */
    private fun handleSoftKillSwitchDismiss(event: ScreenEvent.KillSwitchBackButtonTouched) {
        // A hard kill switch cannot be dismissed, so back closes the app.
        if (event.isHardKillSwitch) {
            stateStream.accept(
                ProcessorAction.CloseApp
            )
        } else {
            stateStream.accept(ProcessorAction.DismissKillSwitchSheet)
            analyticsService.trackSoftKillSwitchDismiss()
        }
    }

    /**
     * Handles the technical difficulties dismiss button: closes the app for hard technical difficulties,
     * otherwise processes the pending deep link.
     */
    private fun handleSoftTechnicalDifficultiesDismiss(event: ScreenEvent.DismissTechnicalDifficultiesButtonTouched) {
        if (event.isHardTechnicalDifficulties) {
            stateStream.accept(
                ProcessorAction.CloseApp
            )
        } else {
            // The pending link is processed before the analytics event is tracked. Its result or
            // failure arrives asynchronously.
            handleDialogDismissal(pendingDeeplink)
            analyticsService.trackSoftTechnicalDifficultiesModalDismiss()
        }
    }

    /**
     * Dismisses the soft kill switch sheet and then processes the deep link from the event.
     */
    private fun handleDeeplinkLaunch(launchEvent: ScreenEvent.DismissKillSwitchSheetButtonTouched) {
        // concat guarantees the sheet is dismissed before the deep link action is emitted. A
        // failure in processing still ends at the gate.
        Observable
            .concat(
                Observable.just(ProcessorAction.DismissKillSwitchSheet),
                processDeeplink(launchEvent.intentData).toObservable()
            )
            .subscribeOn(schedulers.ioScheduler)
            .subscribeBy(
                onError = {
                    Timber.d(it, "Error during splash screen load, defaulting to gate.")
                    stateStream.accept(ProcessorAction.ShowGate)
                },
                onNext = stateStream::accept
            )
            .addTo(subscriptions)
        // This is tracked as soon as the chain is subscribed, without waiting for the deep link
        // result.
        analyticsService.trackSoftKillSwitchDismiss()
    }
}
