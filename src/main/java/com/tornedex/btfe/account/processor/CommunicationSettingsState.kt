/*
 * Defines the closed set of states and one-shot effects for a communication settings screen:
 * loaded settings, error payloads, sheet and dialog dismissals, and navigation targets. Because
 * the class is sealed, a `when` over it can be exhaustive, so adding a case makes every such
 * `when` handle it.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.service.analytics.AffectedSetting

sealed class CommunicationSettingsState {

    data class ShowLoadError(
        val binding: SubmissionError,
    ) : CommunicationSettingsState()

    /**
     * Carries the settings to render; isolateUpdateTo is nullable, so null is valid alongside a
     * specific AffectedSetting.
     */
    data class ShowSettings(
        val newSettings: ToggleableCommunicationSettings,
        val isolateUpdateTo: AffectedSetting?,
    ) : CommunicationSettingsState()

    data object ShowEnablePushNotificationsSheet : CommunicationSettingsState()

    data object PermissionPromptClosed : CommunicationSettingsState()

    data object DismissBottomSheet : CommunicationSettingsState()

    data object DismissDialog : CommunicationSettingsState()

    data object NavigateBack : CommunicationSettingsState()

    data object NavigateToScanRemindersScreen : CommunicationSettingsState()

    data object NavigateToSystemNotificationSettings : CommunicationSettingsState()

    data class ShowError(
        val binding: SubmissionError,
    ) : CommunicationSettingsState()

    /**
     * The preferences are nullable, so this case can be emitted without any scan reminder
     * preferences.
     */
    data class StoreScanPreferences(
        val scanPreferences: ScanReminderPreferences?,
    ) : CommunicationSettingsState()

    data class ShowPushNotificationStateAndAdjustRowVisibility(
        val showPushNotificationsAsEnabled: Boolean,
        val areScanNotificationEnabled: Boolean,
    ) : CommunicationSettingsState()
}
