/*
 * Shows the account's communication settings: push, account, news and scan-reminder notification
 * toggles, plus account and news email toggles, and reports every touch and resume to a processor.
 * Click streams and lifecycle callbacks push actions into actionStream, and each action carries a
 * snapshot of the toggles built by buildToggleSettings together with the cached scanPreferences.
 * The processor answers with states that handleStateChanges routes to one handler each; those
 * handlers update the rows, show or dismiss the notification-permission bottom sheet, open system
 * settings or navigate. Two flags, isInitialResume and goToSettingsPending, are read on each
 * onResume and then reset, so they describe only that resume.
 */
package com.tornedex.btfe.account.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.CommSettingsFragmentBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.CommunicationSettingsAction
import com.tornedex.btfe.account.processor.CommunicationSettingsProcessor
import com.tornedex.btfe.account.processor.CommunicationSettingsState
import com.tornedex.btfe.account.processor.ToggleableCommunicationSettings
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.account.ui.view.SettingsRow
import com.tornedex.btfe.extensions.requirecontext.dispatchAction
import com.tornedex.btfe.extensions.requirecontext.ensureAttached
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.service.analytics.AffectedSetting
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.ui.notification.NotificationLocation
import com.tornedex.btfe.ui.notification.NotificationPermissionBottomSheet
import com.jakewharton.rxbinding4.view.clicks
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

class CommunicationSettingsFragment :
    BaseFragment<
        CommunicationSettingsState,
        CommunicationSettingsAction,
        CommunicationSettingsProcessor,
        CommSettingsFragmentBinding
    >() {

    lateinit var uiHelper: UserPreferences
    lateinit var rxPermissions: RxPermissions

    // Stays true until the first onResume has reported it, and is kept across recreation through
    // the saved bundle, so a restored fragment does not report a second initial resume.
    private var isInitialResume: Boolean = true
    // Set when the bottom sheet's go-to-settings button is touched, sent with the next ViewResumed
    // and then cleared in onResume, so only the resume right after leaving for settings carries
    // it.
    private var goToSettingsPending = false

    // Keeps the sheet that is showing so it can be dismissed before a new one is shown or when the
    // processor asks for it.
    private var notificationBottomSheet: NotificationPermissionBottomSheet? = null
    // Null until a StoreScanPreferences state arrives; showSettings then falls back to the default
    // cadence text.
    private var scanPreferences: ScanReminderPreferences? = null

    companion object {
        fun create(): CommunicationSettingsFragment {
            return CommunicationSettingsFragment()
        }
    }

    // Passes the state's error to dispatchAction, paired with the action for touching OK on the
    // error dialog.
    private fun showError(state: CommunicationSettingsState.ShowError) {
        dispatchAction(
            processor,
            action = CommunicationSettingsAction.OkButtonTouchedOnErrorDialog,
            submissionError = state.binding
        )
    }

    private fun showLoadError(state: CommunicationSettingsState.ShowLoadError) {
        dispatchAction(
            processor,
            action = CommunicationSettingsAction.OkButtonTouchedOnLoadErrorDialog,
            submissionError = state.binding
        )
    }

    // When push is off, the account and news rows and all scan-reminder rows are hidden, but their
    // checked state is left as it is.
    private fun showPushNotificationState(
        state: CommunicationSettingsState.ShowPushNotificationStateAndAdjustRowVisibility
    ) {
        val isPushNotificationsEnabled = state.showPushNotificationsAsEnabled
        viewBinding.pushNotificationToggle.setChecked(isPushNotificationsEnabled)
        viewBinding.accountUpdateNotificationToggle.isVisible = isPushNotificationsEnabled
        viewBinding.newsNotificationToggle.isVisible = isPushNotificationsEnabled
        updateScanReminderRows(
            shouldHideAllScanReminderViews = !isPushNotificationsEnabled,
            areScanNotificationsEnabled = state.areScanNotificationEnabled
        )
    }

    // Any sheet already showing is dismissed first, so at most one sheet is tracked in
    // notificationBottomSheet.
    private fun showEnablePushNotificationsSheet() {
        notificationBottomSheet?.dismiss()
        val newBottomSheet = NotificationPermissionBottomSheet.newInstance(NotificationLocation.COMMUNICATION_SETTINGS)
        newBottomSheet.observeActions().map {
            when (it) {
                NotificationPermissionBottomSheet.Action.BottomSheetDismissed ->
                    CommunicationSettingsAction.BottomSheetDismissed
                // The pending flag is set here, inside the mapping, so the onResume that follows
                // the return from system settings reports it.
                NotificationPermissionBottomSheet.Action.GoToSettingsTouched -> {
                    goToSettingsPending = true
                    CommunicationSettingsAction.GoToSettingsBottomSheetButtonTouched
                }
                else -> throw IllegalArgumentException("Unexpected NotificationPermissionBottomSheet event")
            }
        }.subscribe(actionStream).addTo(subscriptions)

        newBottomSheet.show(requireActivity().supportFragmentManager, "enable_notifications_bottom_sheet")
        notificationBottomSheet = newBottomSheet
    }

    // Re-sends ViewResumed as a non-initial resume without a settings trip, using the toggles as
    // they are now.
    private fun onPermissionPromptClosed() {
        actionStream.accept(
            CommunicationSettingsAction.ViewResumed(false, false, buildToggleSettings(), scanPreferences)
        )
    }

    private fun dismissBottomSheet() {
        notificationBottomSheet?.dismiss()
        notificationBottomSheet = null
    }

    // Sets checked state on all rows when isolateUpdateTo is null; otherwise only on the push row
    // plus the affected rows, and the email cases on their own row only. For example,
    // ACCOUNT_NOTIFICATION updates the push and account-notification rows and leaves the news,
    // scan and email rows as they were. The cadence label, loaded state and row visibility are
    // refreshed in every case.
    private fun showSettings(state: CommunicationSettingsState.ShowSettings) {
        val settings = state.newSettings
        when (state.isolateUpdateTo) {
            null -> applyAllToggleRows(settings)
            AffectedSetting.PUSH_NOTIFICATIONS -> applyPushAccountNewsScanRows(settings)
            AffectedSetting.ACCOUNT_NOTIFICATION -> applyPushAndAccountRows(settings)
            AffectedSetting.NEWS_NOTIFICATION -> applyPushAndNewsRows(settings)
            AffectedSetting.SCAN_NOTIFICATION -> applyPushAndScanRows(settings)
            AffectedSetting.ACCOUNT_EMAIL ->
                viewBinding.accountUpdateEmailToggle.setChecked(settings.areAccountEmailsEnabled)
            AffectedSetting.NEWS_EMAIL -> viewBinding.newsEmailToggle.setChecked(settings.areNewsEmailsEnabled)
        }
        val myRemindersTextRes =
            when (scanPreferences?.cadence ?: ScanReminderPreferences.ReminderCadence.DEFAULT) {
                ScanReminderPreferences.ReminderCadence.DEFAULT -> R.string.scan_reminders_cadence_default
                ScanReminderPreferences.ReminderCadence.CUSTOM -> R.string.scan_reminders_cadence_custom
            }
        viewBinding.myRemindersState.text = getString(myRemindersTextRes)

        // Visibility below follows the new push setting even when only an email row was updated.
        refreshToggleRows()
        viewBinding.accountUpdateNotificationToggle.isVisible = settings.arePushNotificationsEnabled
        viewBinding.newsNotificationToggle.isVisible = settings.arePushNotificationsEnabled
        updateScanReminderRows(
            shouldHideAllScanReminderViews = !state.newSettings.arePushNotificationsEnabled,
            areScanNotificationsEnabled = settings.areScanRemindersEnabled
        )
    }

    private fun storeScanPreferences(state: CommunicationSettingsState.StoreScanPreferences) {
        this.scanPreferences = state.scanPreferences
    }

    // The exhaustive when gives every state exactly one handler, so a new state type will not
    // compile until it is routed here.
    override fun handleStateChanges(state: CommunicationSettingsState) = when (state) {
        CommunicationSettingsState.DismissDialog -> dismissDialog()
        CommunicationSettingsState.NavigateBack -> navigateBack()
        is CommunicationSettingsState.ShowError -> showError(state)
        is CommunicationSettingsState.ShowLoadError -> showLoadError(state)
        is CommunicationSettingsState.ShowPushNotificationStateAndAdjustRowVisibility ->
            showPushNotificationState(state)
        CommunicationSettingsState.ShowEnablePushNotificationsSheet -> showEnablePushNotificationsSheet()
        CommunicationSettingsState.DismissBottomSheet -> dismissBottomSheet()
        CommunicationSettingsState.NavigateToSystemNotificationSettings -> openSystemNotificationSettings()
        CommunicationSettingsState.PermissionPromptClosed -> onPermissionPromptClosed()
        is CommunicationSettingsState.ShowSettings -> showSettings(state)
        is CommunicationSettingsState.StoreScanPreferences -> storeScanPreferences(state)
        is CommunicationSettingsState.NavigateToScanRemindersScreen -> navigateToScanReminders()
    }

    // Worked cases: with push on and scan on, the scan toggle is shown and checked, My Reminders
    // is shown and both borders are indented. With push on and scan off, the scan toggle shows
    // unchecked, My Reminders hides and the scan border is full. With push off, the scan rows hide
    // and the news border becomes full because it is now the last visible row.
    private fun updateScanReminderRows(shouldHideAllScanReminderViews: Boolean, areScanNotificationsEnabled: Boolean) {
        viewBinding.scanRemindersNotificationToggle.apply {
            isVisible = !shouldHideAllScanReminderViews
            setChecked(areScanNotificationsEnabled)
        }
        viewBinding.newsNotificationToggle.setBottomBorderStyle(
            if (shouldHideAllScanReminderViews) SettingsRow.BorderStyle.FULL else SettingsRow.BorderStyle.INDENTED)

        // Must be set before the border check below, which reads this row's visibility.
        viewBinding.myRemindersRow.isVisible =
            !shouldHideAllScanReminderViews && areScanNotificationsEnabled

        viewBinding.scanRemindersNotificationToggle.setBottomBorderStyle(
            if (viewBinding.myRemindersRow.isVisible && areScanNotificationsEnabled) {
                SettingsRow.BorderStyle.INDENTED
            } else {
                SettingsRow.BorderStyle.FULL
            }
        )
    }

    // Reads the checked state of the six toggles at call time. Calling it inside each click
    // mapping captures the UI as it is at the moment of the touch.
    fun buildToggleSettings() = ToggleableCommunicationSettings(
        arePushNotificationsEnabled = viewBinding.pushNotificationToggle.isToggleChecked(),
        areAccountNotificationsEnabled = viewBinding.accountUpdateNotificationToggle.isToggleChecked(),
        areNewsNotificationsEnabled = viewBinding.newsNotificationToggle.isToggleChecked(),
        areScanRemindersEnabled = viewBinding.scanRemindersNotificationToggle.isToggleChecked(),
        areAccountEmailsEnabled = viewBinding.accountUpdateEmailToggle.isToggleChecked(),
        areNewsEmailsEnabled = viewBinding.newsEmailToggle.isToggleChecked()
    )

    // The attachment check comes before the activity is used for the back press.
    private fun navigateBack() {
        ensureAttached()
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun navigateToScanReminders() {
        // The new screen is added with a horizontal slide and tagged by name.
        navigationManager.addFragment(ScanRemindersFragment.newInstance(), "ScanRemindersFragment",
            FragmentNavigator.slideHorizontal)
    }

    private fun dismissDialog() {
        ensureAttached()
    }

    private fun applyPushAndAccountRows(settings: ToggleableCommunicationSettings) {
        viewBinding.apply {
            pushNotificationToggle.setChecked(settings.arePushNotificationsEnabled)
            accountUpdateNotificationToggle.setChecked(settings.areAccountNotificationsEnabled)
        }
    }

    private fun applyAllToggleRows(settings: ToggleableCommunicationSettings) {
        viewBinding.apply {
            pushNotificationToggle.setChecked(settings.arePushNotificationsEnabled)
            accountUpdateNotificationToggle.setChecked(settings.areAccountNotificationsEnabled)
            newsNotificationToggle.setChecked(settings.areNewsNotificationsEnabled)
            scanRemindersNotificationToggle.setChecked(settings.areScanRemindersEnabled)
            accountUpdateEmailToggle.setChecked(settings.areAccountEmailsEnabled)
            newsEmailToggle.setChecked(settings.areNewsEmailsEnabled)
        }
    }

    // Marks all six toggle rows as loaded after new settings are applied.
    private fun refreshToggleRows() {
        viewBinding.apply {
            pushNotificationToggle.setLoaded()
            accountUpdateNotificationToggle.setLoaded()
            newsNotificationToggle.setLoaded()
            scanRemindersNotificationToggle.setLoaded()
            accountUpdateEmailToggle.setLoaded()
            newsEmailToggle.setLoaded()
        }
    }

    private fun applyPushAndNewsRows(settings: ToggleableCommunicationSettings) {
        viewBinding.apply {
            pushNotificationToggle.setChecked(settings.arePushNotificationsEnabled)
            newsNotificationToggle.setChecked(settings.areNewsNotificationsEnabled)
        }
    }

    private fun applyPushAccountNewsScanRows(settings: ToggleableCommunicationSettings) {
        viewBinding.apply {
            pushNotificationToggle.setChecked(settings.arePushNotificationsEnabled)
            accountUpdateNotificationToggle.setChecked(settings.areAccountNotificationsEnabled)
            newsNotificationToggle.setChecked(settings.areNewsNotificationsEnabled)
            scanRemindersNotificationToggle.setChecked(settings.areScanRemindersEnabled)
        }
    }

    private fun applyPushAndScanRows(settings: ToggleableCommunicationSettings) {
        viewBinding.apply {
            pushNotificationToggle.setChecked(settings.arePushNotificationsEnabled)
            scanRemindersNotificationToggle.setChecked(settings.areScanRemindersEnabled)
        }
    }

    // The flags are sent first and only reset afterwards, so this resume reports their values from
    // before the reset. For example, the first resume sends true and later resumes send false.
    override fun onResume() {
        super.onResume()
        actionStream.accept(
            CommunicationSettingsAction.ViewResumed(
                isInitialResume, goToSettingsPending, buildToggleSettings(), scanPreferences
            )
        )
        goToSettingsPending = false
        isInitialResume = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only isInitialResume is saved; the restored value is read back in onViewCreated.
        outState.putBoolean("key_is_initial_resume", isInitialResume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar cast below needs the host activity to implement ToolbarHost, or it throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState)

        (activity as ToolbarHost).setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(getString(R.string.comm_preferences_title))
        )

        // Restoring here, before the first onResume, keeps a recreated fragment from treating its
        // resume as the initial one.
        savedInstanceState?.let {
            isInitialResume = it.getBoolean("key_is_initial_resume")
        }

        // All row clicks are merged into a single stream that passes through throttleClicks before
        // reaching actionStream. Each toggle row reports its own action with a fresh settings
        // snapshot, while the My Reminders row reports a plain action through RxBinding clicks.
        Observable.mergeArray(
            viewBinding.pushNotificationToggle.clickStream.map {
                CommunicationSettingsAction.ToggleableRowTouched.PushNotificationRowTouched(
                    buildToggleSettings(), scanPreferences
                )
            },
            viewBinding.accountUpdateNotificationToggle.clickStream.map {
                CommunicationSettingsAction.ToggleableRowTouched.AccountNotificationRowTouched(
                    buildToggleSettings(), scanPreferences
                )
            },
            viewBinding.newsNotificationToggle.clickStream.map {
                CommunicationSettingsAction.ToggleableRowTouched.NewsletterNotificationRowTouched(
                    buildToggleSettings(), scanPreferences
                )
            },
            viewBinding.scanRemindersNotificationToggle.clickStream.map {
                CommunicationSettingsAction.ToggleableRowTouched.ScanNotificationRowTouched(
                    buildToggleSettings(), scanPreferences
                )
            },
            viewBinding.myRemindersRow.clicks()
                .map { CommunicationSettingsAction.MyRemindersRowTouched },
            viewBinding.accountUpdateEmailToggle.clickStream.map {
                CommunicationSettingsAction.ToggleableRowTouched.AccountUpdateEmailsRowTouched(
                    buildToggleSettings(), scanPreferences
                )
            },
            viewBinding.newsEmailToggle.clickStream.map {
                CommunicationSettingsAction.ToggleableRowTouched.NewsletterEmailsRowTouched(
                    buildToggleSettings(), scanPreferences
                )
            }
        ).throttleClicks().subscribe(actionStream)
            .addTo(subscriptions)

        // Sent after the click subscriptions are in place, so states that answer it find the rows
        // already wired.
        actionStream.accept(CommunicationSettingsAction.ViewCreated)
    }

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        // Fills this fragment's lateinit fields from the component.
        fc.inject(this)
    }

    // Opens this app's notification page in system settings. If no activity can handle the intent,
    // a generic-titled error explaining that notifications could not be enabled is dispatched
    // instead.
    private fun openSystemNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            dispatchAction(
                processor,
                submissionError = SubmissionError.CustomError(
                    title = resources.getString(R.string.error_dialog_generic_title),
                    message = resources.getString(R.string.comm_pref_enable_error_message)
                )
            )
        }
    }

    // Inflates without attaching to the container, since the fragment framework adds the returned
    // root view itself.
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): CommSettingsFragmentBinding {
        return CommSettingsFragmentBinding.inflate(inflater, container, false)
    }
}
