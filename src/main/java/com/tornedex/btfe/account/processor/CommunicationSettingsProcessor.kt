/*
 * Turns user actions on the communication settings screen into states pushed through one relay. It
 * loads notification and email preferences from the backend and maps them into toggle rows, then
 * sends each toggle change back as an update request. A toggle first emits the new settings right
 * away; the server result then either confirms them, with an analytics event, or restores the
 * pre-touch settings followed by an error. The push notification master row depends on the system
 * notification permission: it may request POST_NOTIFICATIONS on Android 13+ or offer a sheet
 * leading to system settings, and on resume it can re-enable every notification toggle. Every
 * subscription is added to the shared CompositeDisposable.
 */
package com.tornedex.btfe.account.processor

import android.Manifest
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.EmailPreferences
import com.tornedex.btfe.models.NotificationPreferences
import com.tornedex.btfe.models.ScanReminderConfiguration
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.NotificationUpdateRequest
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.CommunicationSettings
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AffectedSetting
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.ToggleState
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.ui.common.UserPreferences
import com.jakewharton.rxrelay3.PublishRelay
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Emits states on a PublishRelay, which does not replay, so states accepted before the view
 * subscribes are not seen by it.
 */
class CommunicationSettingsProcessor(
    private val analyticsService: AnalyticsService,
    private val btfePreferences: UserPreferences,
    private val notificationManager: NotificationManagerCompat,
    private val restService: BoxTopsApiService,
    private val rxPermissions: RxPermissions,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable,
) : ActionProcessor<CommunicationSettingsAction>(
    lifecycle = lifecycle,
    stateStream = PublishRelay.create(),
    subscriptions = subscriptions,
) {
    /**
     * Stores the most recently received [ScanReminderConfiguration] from the backend.
     */
    private var scanReminderConfiguration: ScanReminderConfiguration? = null

    /**
     * The PushNotificationRowTouched branch must stay above the general ToggleableRowTouched
     * branch: it is a subtype, and the first matching branch wins, so swapping them would send the
     * master row through the single-toggle path.
     */
    override fun handleAction(action: CommunicationSettingsAction) =
        when (action) {
            CommunicationSettingsAction.BottomSheetDismissed -> handleBottomSheetDismissed()
            CommunicationSettingsAction.GoToSettingsBottomSheetButtonTouched -> handleGoToSettingsDialogButtonTouched()
            CommunicationSettingsAction.MyRemindersRowTouched -> handleMyRemindersRowTouched()
            CommunicationSettingsAction.OkButtonTouchedOnErrorDialog -> handleOkButtonTouchedOnErrorDialog()
            CommunicationSettingsAction.OkButtonTouchedOnLoadErrorDialog -> handleOkButtonTouchedOnLoadErrorDialog()
            is CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched ->
                handlePushNotificationRowTouched(
                    action,
                )

            is CommunicationSettingsAction.ToggleableRowTouched ->
                handleToggleableRowTouched(
                    action,
                )
            CommunicationSettingsAction.ViewCreated -> handleViewCreated()
            is CommunicationSettingsAction.ViewResumed -> handleViewResumed(action)
        }

    /**
     * Acts only when the resume follows a trip to system settings and notifications are now
     * allowed. It wraps the resume's settings in a PushNotificationRowTouched so the usual
     * enable-all path runs, which emits the new state and sends the change to the server.
     */
    private fun autoEnableNotificationsAfterReturningFromSystemSettings(action: CommunicationSettingsAction.ViewResumed) {
        val enable = notificationManager.areNotificationsEnabled()
        if (action.didNavigateToSystemSettings && enable) {
            enableAllNotificationSettings(
                CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched(
                    settings = action.settings,
                    scanPreferences = action.scanPreferences,
                ),
            )
        }
    }

    /**
     * Creates a notification update request based on the originally touched row and the current state of toggles.
     *
     * @param updatedSettings the old settings state with the new touched row's state mapped to it
     * @param originalAction the action that was originally dispatched to trigger this request creation
     * @param scanPreferences the scan reminder preferences to map to the request; default preferences are used
     * when scan reminders are enabled and none are given, and none are sent when scan reminders are disabled
     */
    private fun createUpdateRequest(
        updatedSettings: ToggleableCommunicationSettings,
        originalAction: CommunicationSettingsAction.ToggleableRowTouched,
        scanPreferences: ScanReminderPreferences?,
    ): NotificationUpdateRequest.UpdateRequest {
        // Enabled with no preferences given yields the DEFAULT cadence; disabled yields null even
        // when preferences are given; enabled with preferences keeps them unchanged.
        val correctedScanPreferences = when {
            updatedSettings.areScanRemindersEnabled && scanPreferences == null ->
                ScanReminderPreferences(ScanReminderPreferences.ReminderCadence.DEFAULT, null)
            !updatedSettings.areScanRemindersEnabled || scanPreferences == null -> null
            else -> scanPreferences
        }

        // Notification rows, including the master row, send only the notification block with email
        // left null, so one request never carries both groups.
        return if (originalAction is CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched ||
            originalAction is CommunicationSettingsAction.ToggleableRowTouched.AccountNotificationRowTouched ||
            originalAction is CommunicationSettingsAction.ToggleableRowTouched.NewsletterNotificationRowTouched ||
            originalAction is CommunicationSettingsAction.ToggleableRowTouched.ScanNotificationRowTouched
        ) {
            NotificationUpdateRequest.UpdateRequest(
                notifications = NotificationPreferences(
                    null,
                    updatedSettings.areAccountNotificationsEnabled,
                    updatedSettings.areNewsNotificationsEnabled,
                    updatedSettings.areScanRemindersEnabled,
                    correctedScanPreferences,
                ),
                email = null,
            )
        } else if (originalAction is CommunicationSettingsAction.ToggleableRowTouched.AccountUpdateEmailsRowTouched ||
            originalAction is CommunicationSettingsAction.ToggleableRowTouched.NewsletterEmailsRowTouched
        ) {
            // Email rows send only the email block, holding both email toggles from the updated
            // settings.
            NotificationUpdateRequest.UpdateRequest(
                notifications = null,
                email = EmailPreferences(
                    updatedSettings.areAccountEmailsEnabled,
                    updatedSettings.areNewsEmailsEnabled,
                ),
            )
        } else {
            // Any other ToggleableRowTouched subtype throws here. Because createUpdateRequest runs
            // before the Rx chain in sendSettingsToServer is built, this exception is not caught
            // by that chain's onErrorResumeNext.
            throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Turns off the master switch and all three notification toggles but leaves both email toggles
     * as they were. Analytics records the change under PUSH_NOTIFICATIONS.
     */
    private fun disableAllNotificationSettings(action: CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched) =
        updateCommunicationsSettings(
            newSettings = action.settings.copy(
                arePushNotificationsEnabled = false,
                areAccountNotificationsEnabled = false,
                areNewsNotificationsEnabled = false,
                areScanRemindersEnabled = false,
            ),
            originalAction = action,
            isolateUpdateTo = AffectedSetting.PUSH_NOTIFICATIONS,
            scanPreferences = action.scanPreferences,
        )

    /**
     * Mirror of disableAllNotificationSettings, setting the same four toggles to true and leaving
     * the email toggles untouched.
     */
    private fun enableAllNotificationSettings(action: CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched) =
        updateCommunicationsSettings(
            newSettings = action.settings.copy(
                arePushNotificationsEnabled = true,
                areAccountNotificationsEnabled = true,
                areNewsNotificationsEnabled = true,
                areScanRemindersEnabled = true,
            ),
            originalAction = action,
            isolateUpdateTo = AffectedSetting.PUSH_NOTIFICATIONS,
            scanPreferences = action.scanPreferences,
        )

    /**
     * Reads the flag for the given setting from the new settings and turns it into analytics'
     * ToggleState; for example, NEWS_EMAIL with areNewsEmailsEnabled true gives ON. Because the
     * when is used as an expression, every AffectedSetting value must have a branch.
     */
    private fun getSettingToggleState(
        affectedSetting: AffectedSetting,
        newSettings: ToggleableCommunicationSettings,
    ) = when (affectedSetting) {
        AffectedSetting.PUSH_NOTIFICATIONS -> newSettings.arePushNotificationsEnabled
        AffectedSetting.ACCOUNT_NOTIFICATION -> newSettings.areAccountNotificationsEnabled
        AffectedSetting.NEWS_NOTIFICATION -> newSettings.areNewsNotificationsEnabled
        AffectedSetting.SCAN_NOTIFICATION -> newSettings.areScanRemindersEnabled
        AffectedSetting.ACCOUNT_EMAIL -> newSettings.areAccountEmailsEnabled
        AffectedSetting.NEWS_EMAIL -> newSettings.areNewsEmailsEnabled
    }.let { if (it) ToggleState.ON else ToggleState.OFF }

    private fun handleBottomSheetDismissed() {
        analyticsService.trackSystemPushNotificationDismiss()
    }

    /**
     * Records the "granted" analytics event, then closes the sheet before emitting the navigation
     * state.
     */
    private fun handleGoToSettingsDialogButtonTouched() {
        analyticsService.trackSystemPushNotificationGranted()
        stateStream.accept(CommunicationSettingsState.DismissBottomSheet)
        stateStream.accept(CommunicationSettingsState.NavigateToSystemNotificationSettings)
    }

    private fun handleMyRemindersRowTouched() {
        stateStream.accept(CommunicationSettingsState.NavigateToScanRemindersScreen)
    }

    private fun handleOkButtonTouchedOnErrorDialog() {
        stateStream.accept(CommunicationSettingsState.DismissDialog)
    }

    private fun handleOkButtonTouchedOnLoadErrorDialog() {
        stateStream.accept(CommunicationSettingsState.NavigateBack)
    }

    /**
     * If the master switch is on, it turns everything off whatever the permission is. If it is off
     * and notifications are blocked, Android 13+ shows the system prompt unless a denial was
     * stored earlier; otherwise the settings sheet is shown. If it is off and notifications are
     * allowed, everything is turned on. Neither permission path changes toggles at this point.
     */
    private fun handlePushNotificationRowTouched(action: CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched) {
        val areNotificationPermissionsDenied = !notificationManager.areNotificationsEnabled()

        if (action.settings.arePushNotificationsEnabled) {
            disableAllNotificationSettings(action)
        } else if (areNotificationPermissionsDenied) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !btfePreferences.isNotificationPermissionsDenied) {
                showNotificationPermissionPrompt()
            } else {
                navigateToSystemNotificationSettings()
            }
        } else {
            enableAllNotificationSettings(action)
        }
    }

    /**
     * Handles a single notification or email row. The new settings come from the action itself,
     * and analytics is limited to the action's own affectedSetting.
     */
    private fun handleToggleableRowTouched(action: CommunicationSettingsAction.ToggleableRowTouched) {
        updateCommunicationsSettings(
            newSettings = action.toggleSettingForAspect(),
            originalAction = action,
            isolateUpdateTo = action.affectedSetting,
            scanPreferences = action.scanPreferences,
        )
    }

    /**
     * Used when the update stream fails with an exception. It first re-emits the pre-touch
     * settings, undoing the optimistic state, and then shows a generic error. concat keeps that
     * order.
     */
    private fun handleUpdateError(originalAction: CommunicationSettingsAction.ToggleableRowTouched): Observable<CommunicationSettingsState> =
        Observable.concat(
            Observable.just(
                CommunicationSettingsState.ShowSettings(originalAction.settings, originalAction.affectedSetting),
            ),
            Observable.just(CommunicationSettingsState.ShowError(SubmissionError.UnknownError)),
        )

    /**
     * Same revert-then-error sequence as handleUpdateError, but the error shown is the one bound
     * from the server's error response.
     */
    private fun handleUpdateNetworkErrorResponse(
        response: BindableError,
        originalAction: CommunicationSettingsAction.ToggleableRowTouched,
    ): Observable<CommunicationSettingsState> {
        Timber.d("An error occurred attempting to update settings: $response")
        return Observable.concat(
            Observable.just(
                CommunicationSettingsState.ShowSettings(originalAction.settings, originalAction.affectedSetting),
            ),
            Observable.just(CommunicationSettingsState.ShowError(response.toBinding())),
        )
    }

    /**
     * Tracking runs as soon as this method is called, and let then discards its result. Scan
     * cadence falls back to DEFAULT when no scan preferences were given. The emitted ShowSettings
     * repeats the optimistic settings, confirming them.
     */
    private fun handleUpdateSuccessResponse(
        affectedSetting: AffectedSetting,
        newSettings: ToggleableCommunicationSettings,
        originalAction: CommunicationSettingsAction.ToggleableRowTouched,
        scanPreferences: ScanReminderPreferences?,
    ): Observable<CommunicationSettingsState> = analyticsService.trackUpdateCommunicationPreferences(
        affectedSetting = affectedSetting,
        toggleState = getSettingToggleState(affectedSetting, newSettings),
        scanReminderCadence = scanPreferences?.cadence ?: ScanReminderPreferences.ReminderCadence.DEFAULT,
    )
        .let {
            Observable.just(
                CommunicationSettingsState.ShowSettings(
                    newSettings,
                    originalAction.affectedSetting,
                ),
            )
        }

    /**
     * loadSettingsFromServer turns every failure into a load-error state, so the relay
     * subscription receives values only and is never sent an error.
     */
    private fun handleViewCreated() {
        analyticsService.trackCommSettingsView()
        loadSettingsFromServer()
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    /**
     * Skipped on the first resume, since handleViewCreated already loads the settings. The master
     * switch shows on only when the permission is granted and at least one of the three
     * notification toggles is on; for example, granted with all three off gives false. An
     * auto-enable may then emit more states.
     */
    private fun handleViewResumed(action: CommunicationSettingsAction.ViewResumed) {
        if (action.isInitialResume) return

        val notificationPermissionsGranted = notificationManager.areNotificationsEnabled()
        val hasEnabledAtLeastOneOption =
            action.settings.areNewsNotificationsEnabled || action.settings.areAccountNotificationsEnabled || action.settings.areScanRemindersEnabled
        val setMasterSwitchState = notificationPermissionsGranted && hasEnabledAtLeastOneOption

        stateStream.accept(
            CommunicationSettingsState.ShowPushNotificationStateAndAdjustRowVisibility(
                setMasterSwitchState,
                action.settings.areScanRemindersEnabled,
            ),
        )

        autoEnableNotificationsAfterReturningFromSystemSettings(action)
    }

    /**
     * Exceptions from the request or from mapping become ShowLoadError with UnknownError. Error
     * responses from the server are turned into load errors in processGetResponse instead.
     */
    private fun loadSettingsFromServer(): Observable<CommunicationSettingsState> = processGetResponse(restService.getCommunicationSettings())
        .onErrorReturn {
            Timber.d(it, "Error retrieving communication preferences from server!")
            CommunicationSettingsState.ShowLoadError(SubmissionError.UnknownError)
        }

    /**
     * Only shows the sheet; the navigation itself happens when its button is touched in
     * handleGoToSettingsDialogButtonTouched.
     */
    private fun navigateToSystemNotificationSettings() {
        stateStream.accept(CommunicationSettingsState.ShowEnablePushNotificationsSheet)
    }

    /**
     * On success it caches the scan reminder configuration and maps each missing flag to false.
     * The master switch is on only when the system permission is granted and any notification flag
     * is on. For example, with the permission granted, transactional null, marketing true and scan
     * false, the result is master on, account off and news on. Scan preferences are stored before
     * settings are shown, and the affected setting is null because nothing was toggled.
     */
    private fun processGetResponse(single: Single<NetworkResponse<CommunicationSettings>>): Observable<CommunicationSettingsState> =
        single.flatMapObservable { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    scanReminderConfiguration = response.body.notificationPreferences.scanReminderPreferences?.configuration
                    val arePushNotificationsEnabled = notificationManager.areNotificationsEnabled()
                    val sendTransactionalNotifications = response.body.notificationPreferences.sendTransactionalNotifications ?: false
                    val sendMarketingNotifications = response.body.notificationPreferences.sendMarketingNotifications ?: false
                    val sendScanReminderNotifications = response.body.notificationPreferences.sendScanRemindersNotifications ?: false
                    val enableSwitchIfAnyInnerFeatureIsEnabledAndPushAccessIsGranted =
                        arePushNotificationsEnabled && (sendTransactionalNotifications || sendMarketingNotifications || sendScanReminderNotifications)
                    val scanPreferences = response.body.notificationPreferences.scanReminderPreferences

                    val preferencesModel = CommunicationSettingsState.StoreScanPreferences(
                        scanPreferences,
                    )
                    val mappedSettings = ToggleableCommunicationSettings(
                        enableSwitchIfAnyInnerFeatureIsEnabledAndPushAccessIsGranted,
                        sendTransactionalNotifications,
                        sendMarketingNotifications,
                        sendScanReminderNotifications,
                        response.body.emailPreferences.sendTransactionalEmails ?: false,
                        response.body.emailPreferences.sendMarketingEmails ?: false,
                    )

                    Observable.concat(
                        Observable.just(preferencesModel),
                        Observable.just(CommunicationSettingsState.ShowSettings(mappedSettings, null)),
                    )
                }

                is NetworkResponse.Unauthorized,
                is NetworkResponse.ServiceError,
                is NetworkResponse.NetworkError -> {
                    // The three error response kinds are cast to BindableError to get the error
                    // binding shown in the load-error dialog.
                    val errorMessage = (response as BindableError).toBinding()
                    Observable.just(
                        CommunicationSettingsState.ShowLoadError(errorMessage),
                    )
                }
            }
        }

    /**
     * Builds the request from the touched row, then maps each kind of response to the confirm or
     * revert states. Thrown errors are passed to handleUpdateError.
     */
    private fun sendSettingsToServer(
        newSettings: ToggleableCommunicationSettings,
        originalAction: CommunicationSettingsAction.ToggleableRowTouched,
        affectedSetting: AffectedSetting,
        scanPreferences: ScanReminderPreferences?,
    ): Observable<CommunicationSettingsState> {
        val request = createUpdateRequest(
            updatedSettings = newSettings,
            originalAction = originalAction,
            scanPreferences = scanPreferences,
        )
        return restService.updateCommunicationSettings(request)
            .flatMapObservable { response ->
                when (response) {
                    is NetworkResponse.Success ->
                        handleUpdateSuccessResponse(affectedSetting, newSettings, originalAction, scanPreferences)

                    is NetworkResponse.Unauthorized,
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.NetworkError ->
                        handleUpdateNetworkErrorResponse(response as BindableError, originalAction)
                }
            }
            .onErrorResumeNext { _ ->
                handleUpdateError(originalAction)
            }
    }

    /**
     * Logs the "granted" event before the user answers. defer creates the permission request at
     * subscription time. The request is started on the main thread and the result is handled on
     * the IO scheduler.
     */
    private fun showNotificationPermissionPrompt() {
        analyticsService.trackSystemPushNotificationGranted()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Observable
                .defer { rxPermissions.requestEach(Manifest.permission.POST_NOTIFICATIONS) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map {
                    if (it.granted) {
                        Timber.i("Permission to use push notifications granted")
                    } else {
                        Timber.i("Permission to use push notifications rejected")
                        // Saving the denial means the next master-row tap skips the prompt and
                        // shows the system settings sheet instead.
                        btfePreferences.isNotificationPermissionsDenied = true
                    }
                    // Emitted whether or not permission was granted; no toggle is changed here.
                    CommunicationSettingsState.PermissionPromptClosed
                }
                .subscribe(stateStream)
                .addTo(subscriptions)
        }
    }

    private fun updateCommunicationsSettings(
        newSettings: ToggleableCommunicationSettings,
        originalAction: CommunicationSettingsAction.ToggleableRowTouched,
        isolateUpdateTo: AffectedSetting,
        scanPreferences: ScanReminderPreferences?,
    ) {
        // The new settings are shown before the request starts, so the toggle moves at once. The
        // server result later confirms it or reverts it to originalAction.settings.
        stateStream.accept(CommunicationSettingsState.ShowSettings(newSettings, isolateUpdateTo))
        sendSettingsToServer(newSettings, originalAction, isolateUpdateTo, scanPreferences)
            .subscribe(stateStream)
            .addTo(subscriptions)
    }
}
