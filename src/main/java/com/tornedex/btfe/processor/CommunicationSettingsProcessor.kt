/*
 * Keeps a communication settings screen in step with the server by loading notification and email
 * preferences, saving each change, and reporting the results as CommunicationSettingsState values
 * on stateStream. A change is shown at once with the new settings and then sent. If the server
 * returns an error or the call throws, the settings from before the change are re-emitted,
 * followed by an UpdateError, so the screen rolls back. The push toggle acts as a master switch
 * that sets the first four flags all on or all off; turning it on is gated by
 * notificationManager.a(). Analytics are tracked for successful changes, saves and clears.
 */
package com.tornedex.btfe.processor

import app.core.common.extensions.bindTo
import app.core.common.model.AppError
import app.core.common.model.EmailPreferences
import app.core.common.model.NotificationPreferences
import app.core.common.model.ScanPreference
import app.core.common.model.ScanPreferenceDetails
import app.core.common.network.request.CommunicationSettingsRequest
import app.core.common.network.response.ApiResponse
import app.core.common.network.response.CommunicationSettingsResponse
import app.core.common.network.response.ErrorResponse
import app.core.common.services.analytics.AnalyticsService
import app.core.common.services.analytics.CommunicationSetting
import app.core.common.services.analytics.SettingValue
import app.core.common.services.rest.RestService
import app.core.common.settings.CommunicationSettings
import app.core.common.settings.CommunicationSettingsAction
import app.core.common.settings.CommunicationSettingsState
import com.jakewharton.rxrelay2.PublishRelay
import f.j.e.m
import f.r.h_2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

internal class CommunicationSettingsProcessor(
    private val restService: RestService,
    private val notificationManager: m,
    private val analyticsService: AnalyticsService,
    lifecycle: h_2,
    subscriptions: CompositeDisposable
) : BaseProcessor<CommunicationSettingsState, CommunicationSettingsAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * Set from the scan preference details on each successful load; null when the response has no
     * scan preference.
     */
    private var latestSettings: ScanPreferenceDetails? = null

    /**
     * The PushNotifications branch must stay above the general SettingChanged branch. Because when
     * takes the first match, moving it lower would send the master toggle through
     * handleSettingsUpdate as a single setting change.
     */
    override fun handleAction(action: CommunicationSettingsAction) {
        return when (action) {
            is CommunicationSettingsAction.Resumed -> this.handleLoadedState(action)
            is CommunicationSettingsAction.LoadSettings -> this.loadSettings()
            is CommunicationSettingsAction.LoadingRequested -> this.showLoading()
            is CommunicationSettingsAction.SettingChanged.PushNotifications -> this.handleSettingsChange(action)
            CommunicationSettingsAction.SettingsSaved -> this.onSettingsSaved()
            CommunicationSettingsAction.SettingsCleared -> this.onSettingsCleared()
            CommunicationSettingsAction.NoChangeRequested -> this.showNoChange()
            is CommunicationSettingsAction.SettingChanged -> this.handleSettingsUpdate(action)
            CommunicationSettingsAction.SavingRequested -> this.showSaving()
        }
    }

    private fun showSaving() = stateStream.accept(CommunicationSettingsState.Saving)

    private fun showNoChange() {
        stateStream.accept(CommunicationSettingsState.NoChange)
    }

    private fun handleSettingsChange(action: CommunicationSettingsAction.SettingChanged.PushNotifications) {
        val isDeviceNotificationDisabled = notificationManager.a().not()
        // If push is currently on, the toggle turns everything off without checking
        // notificationManager.a(). Turning on happens only when a() is true; otherwise Unchanged
        // is emitted and nothing is saved.
        when {
            action.currentSettings.pushNotificationsEnabled -> disableAllNotifications(action)
            isDeviceNotificationDisabled -> showUnchanged()
            else -> enableAllNotifications(action)
        }
    }

    private fun handleSettingsUpdate(action: CommunicationSettingsAction.SettingChanged) {
        saveSettings(
            settings = action.updatedSettings,
            action = action,
            type = action.setting,
            prefs = action.scanPreference
        )
    }

    /**
     * Used when the update call throws. It re-emits the settings from before the change, which
     * undoes the optimistic state that saveSettings emitted, and then an UpdateError with
     * UnknownError; concat keeps that order.
     */
    private fun buildUpdateFailureState(
        action: CommunicationSettingsAction.SettingChanged
    ): Observable<CommunicationSettingsState> = Observable.concat(
        Observable.just(CommunicationSettingsState.Settings(action.currentSettings, action.setting)),
        Observable.just(CommunicationSettingsState.UpdateError(AppError.UnknownError))
    )

    /**
     * Does the same rollback as buildUpdateFailureState, but the error comes from the response.
     * The parameter named action is the ErrorResponse, while originalAction supplies the settings
     * to restore.
     */
    private fun buildServerErrorState(
        action: ErrorResponse,
        originalAction: CommunicationSettingsAction.SettingChanged
    ): Observable<CommunicationSettingsState> {
        q.a.a.d("An error occurred attempting to update settings: $action")
        return Observable.concat(
            Observable.just(
                CommunicationSettingsState.Settings(originalAction.currentSettings, originalAction.setting)
            ),
            Observable.just(CommunicationSettingsState.UpdateError(action.error))
        )
    }

    private fun buildSuccessState(
        type: CommunicationSetting,
        settings: CommunicationSettings,
        originalAction: CommunicationSettingsAction.SettingChanged,
        prefs: ScanPreference?
    ): Observable<CommunicationSettingsState> {
        // Analytics receive the new ON/OFF value of the changed setting and the scan mode, which
        // falls back to Mode.DEFAULT when there is no scan preference.
        val settingValue = settings.toSettingValue(type)
        val termsDaa = prefs?.mode ?: ScanPreference.Mode.DEFAULT
        analyticsService.trackSettingChanged(type, settingValue, termsDaa)
        // Repeats the saved settings, confirming the optimistic state that was emitted before the
        // request.
        return Observable.just(CommunicationSettingsState.Settings(settings, originalAction.setting))
    }

    private fun loadSettings() {
        // Errors are not forwarded to stateStream as errors, because loadSettingsFromServer
        // converts them into LoadError. The subscription is added to subscriptions through bindTo.
        loadSettingsFromServer()
            .subscribe(stateStream)
            .bindTo(subscriptions)
    }

    private fun handleLoadedState(action: CommunicationSettingsAction.Resumed) {
        // A Resumed that arrives during a load is ignored entirely, so neither the status nor a
        // pending enable is handled until a Resumed comes with isLoading false.
        if (action.isLoading) return
        val isDeviceNotificationEnabled = notificationManager.a()
        val isNewsNotificationEnabled = action.settings.newsNotificationEnabled
        val isAccountNotificationEnabled = action.settings.accountNotificationEnabled
        val isScanNotificationEnabled = action.settings.scanNotificationEnabled
        // Push counts as on only when notificationManager.a() is true and at least one of the
        // three notification flags is set; e.g. a() true with only scan on gives true, while a()
        // false with all three on gives false.
        val isPushEnabled = isDeviceNotificationEnabled &&
            (isNewsNotificationEnabled || isAccountNotificationEnabled || isScanNotificationEnabled)

        stateStream.accept(
            CommunicationSettingsState.NotificationStatus(
                isPushEnabled,
                isScanNotificationEnabled
            )
        )
        // Runs after NotificationStatus, so the optimistic Settings state of a pending enable
        // follows the status on stateStream.
        handleStateChange(action)
    }

    /**
     * onErrorReturn turns any thrown error, whether from the request or from the mapping, into
     * LoadError(UnknownError), so the stream completes normally instead of failing.
     */
    private fun loadSettingsFromServer(): Observable<CommunicationSettingsState> =
        mapSettingsResponse(restService.getCommunicationSettings())
            .onErrorReturn { throwable ->
                q.a.a.f(throwable, "Error retrieving communication preferences from server!")
                CommunicationSettingsState.LoadError(AppError.UnknownError)
            }

    private fun showUnchanged() {
        stateStream.accept(CommunicationSettingsState.Unchanged)
    }

    /**
     * Maps the settings response to the appropriate view states.
     */
    private fun mapSettingsResponse(
        settingsRequest: Single<ApiResponse<CommunicationSettingsResponse>>
    ): Observable<CommunicationSettingsState> =
        settingsRequest.flatMapObservable {
            // Errors in the response keep their own AppError; only thrown errors are given
            // UnknownError, in loadSettingsFromServer.
            when (it) {
                is ApiResponse.Success -> {
                    this.latestSettings = it.data.notifications.scanPreference?.details
                    val isDeviceSettingEnabled = notificationManager.a()
                    // Values missing from the response are treated as off.
                    val isAccountNotificationEnabled = it.data.notifications.accountNotification ?: false
                    val isNewsNotificationEnabled = it.data.notifications.newsNotification ?: false
                    val isScanNotificationEnabled = it.data.notifications.scanNotification ?: false
                    // The master push flag is derived rather than read; e.g. a() true, account
                    // null, news true and scan false give true.
                    val isAnyEmailSettingEnabled = isDeviceSettingEnabled &&
                        (isAccountNotificationEnabled || isNewsNotificationEnabled || isScanNotificationEnabled)
                    val scanPreferenceState = CommunicationSettingsState.ScanPreferenceLoaded(
                        it.data.notifications.scanPreference
                    )
                    val settingsState = CommunicationSettingsState.Settings(
                        CommunicationSettings(
                            isAnyEmailSettingEnabled,
                            isAccountNotificationEnabled,
                            isNewsNotificationEnabled,
                            isScanNotificationEnabled,
                            it.data.emails.accountEmail ?: false,
                            it.data.emails.newsEmail ?: false
                        ),
                        null
                    )

                    // ScanPreferenceLoaded is emitted before Settings. The null second argument
                    // names no single setting, unlike the states built after a change.
                    Observable.concat(Observable.just(scanPreferenceState), Observable.just(settingsState))
                }
                is ApiResponse.NetworkError,
                is ApiResponse.ServerError,
                is ApiResponse.Failure -> {
                    Observable.just(CommunicationSettingsState.LoadError((it as ErrorResponse).error))
                }
            }
        }

    /**
     * Sends only the part of the settings that the change belongs to (see toRequestSettings) and
     * maps the reply to success or rollback states. onErrorResumeNext turns a thrown error into
     * the rollback from buildUpdateFailureState.
     */
    private fun sendSettingsToServer(
        settings: CommunicationSettings,
        action: CommunicationSettingsAction.SettingChanged,
        type: CommunicationSetting,
        prefs: ScanPreference?
    ): Observable<CommunicationSettingsState> =
        restService.updateCommunicationSettings(settings.toRequestSettings(action, prefs))
            .flatMapObservable {
                when (it) {
                    is ApiResponse.Success -> buildSuccessState(type, settings, action, prefs)
                    is ApiResponse.NetworkError,
                    is ApiResponse.ServerError,
                    is ApiResponse.Failure -> buildServerErrorState(it as ErrorResponse, action)
                }
            }
            .onErrorResumeNext(
                Function<Throwable, ObservableSource<out CommunicationSettingsState>> { _ ->
                    buildUpdateFailureState(action)
                }
            )

    private fun saveSettings(
        settings: CommunicationSettings,
        action: CommunicationSettingsAction.SettingChanged,
        type: CommunicationSetting,
        prefs: ScanPreference?
    ) {
        // Optimistic update: the new settings appear before the request is made, and the result
        // states from sendSettingsToServer follow on the same stream.
        stateStream.accept(CommunicationSettingsState.Settings(settings, type))

        sendSettingsToServer(settings, action, type, prefs)
            .subscribe(stateStream)
            .bindTo(subscriptions)
    }

    private fun handleStateChange(action: CommunicationSettingsAction.Resumed) {
        val isDeviceNotificationEnabled = notificationManager.a()

        when {
            // A save is triggered only when enablePushPending is set and notificationManager.a()
            // is true; every other case does nothing. The PushNotifications action is rebuilt from
            // the resumed settings, so the enable starts from those values.
            action.enablePushPending && isDeviceNotificationEnabled -> {
                enableAllNotifications(
                    CommunicationSettingsAction.SettingChanged.PushNotifications(
                        action.settings,
                        action.scanPreference
                    )
                )
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun CommunicationSettings.toRequestSettings(
        action: CommunicationSettingsAction.SettingChanged,
        scanPreference: ScanPreference?
    ): CommunicationSettingsRequest.Update {
        // The scan preference is included in the request only while scan notifications are on,
        // defaulting to Mode.DEFAULT with null details; when scan notifications are off it is sent
        // as null.
        val fixedKids = if (this.scanNotificationEnabled) {
            scanPreference ?: ScanPreference(ScanPreference.Mode.DEFAULT, null)
        } else {
            null
        }
        // Notification changes send only NotificationPreferences, and email changes send only
        // EmailPreferences; the other half is null. Push toggles count as notification changes, so
        // email flags are never sent for them.
        return when (action) {
            is CommunicationSettingsAction.SettingChanged.PushNotifications,
            is CommunicationSettingsAction.SettingChanged.AccountNotification,
            is CommunicationSettingsAction.SettingChanged.NewsNotification,
            is CommunicationSettingsAction.SettingChanged.ScanNotification -> CommunicationSettingsRequest.Update(
                NotificationPreferences(
                    accountNotification = this.accountNotificationEnabled,
                    newsNotification = this.newsNotificationEnabled,
                    scanNotification = this.scanNotificationEnabled,
                    scanPreference = fixedKids
                ),
                null
            )
            is CommunicationSettingsAction.SettingChanged.AccountEmail,
            is CommunicationSettingsAction.SettingChanged.NewsEmail -> CommunicationSettingsRequest.Update(
                null,
                EmailPreferences(this.accountEmailEnabled, this.newsEmailEnabled)
            )
        }
    }

    /**
     * copy sets the first four constructor values by position: the push flag and the account, news
     * and scan notification flags. The two email flags keep their current values.
     */
    private fun disableAllNotifications(
        action: CommunicationSettingsAction.SettingChanged.PushNotifications
    ) = saveSettings(
        settings = action.currentSettings.copy(false, false, false, false),
        action = action,
        type = CommunicationSetting.PUSH_NOTIFICATIONS,
        prefs = action.scanPreference
    )

    /**
     * Mirrors disableAllNotifications with all four flags set to true. Both callers check
     * notificationManager.a() before reaching this point.
     */
    private fun enableAllNotifications(action: CommunicationSettingsAction.SettingChanged.PushNotifications) = saveSettings(
        settings = action.currentSettings.copy(true, true, true, true),
        action = action,
        type = CommunicationSetting.PUSH_NOTIFICATIONS,
        prefs = action.scanPreference
    )

    private fun CommunicationSettings.toSettingValue(type: CommunicationSetting): SettingValue {
        // Picks the flag that matches the changed setting. This when is exhaustive over the six
        // CommunicationSetting values, so adding a new value would require a branch here.
        val value = when (type) {
            CommunicationSetting.PUSH_NOTIFICATIONS -> this.pushNotificationsEnabled
            CommunicationSetting.ACCOUNT_NOTIFICATION -> this.accountNotificationEnabled
            CommunicationSetting.NEWS_NOTIFICATION -> this.newsNotificationEnabled
            CommunicationSetting.SCAN_NOTIFICATION -> this.scanNotificationEnabled
            CommunicationSetting.ACCOUNT_EMAIL -> this.accountEmailEnabled
            CommunicationSetting.NEWS_EMAIL -> this.newsEmailEnabled
        }

        return if (value) {
            SettingValue.ON
        } else {
            SettingValue.OFF
        }
    }

    private fun onSettingsSaved() {
        analyticsService.trackSettingsSaved()
        stateStream.accept(CommunicationSettingsState.Saved)
    }

    /**
     * The clear is tracked first, then Saved is emitted before Cleared, so consumers see both
     * states in that order.
     */
    private fun onSettingsCleared() {
        analyticsService.trackSettingsCleared()
        stateStream.accept(CommunicationSettingsState.Saved)
        stateStream.accept(CommunicationSettingsState.Cleared)
    }

    private fun showLoading() {
        stateStream.accept(CommunicationSettingsState.Loading)
    }
}
