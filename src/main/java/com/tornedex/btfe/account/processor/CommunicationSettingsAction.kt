/*
 * Defines the actions the communication settings screen can emit, as a sealed hierarchy so code
 * that matches on them can cover every case without an else branch. ViewResumed and each
 * row-touched action carry a snapshot of the current toggle settings and the nullable scan
 * reminder preferences, so the next state can be worked out from the action alone. For a touched
 * row, toggleSettingForAspect returns the settings after that toggle flips, and affectedSetting
 * names the flipped setting as an AffectedSetting value. The remaining actions are payload-free
 * data objects.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.models.ScanReminderPreferences
import com.tornedex.btfe.service.analytics.AffectedSetting

/**
 * Actions for communication settings screen.
 */
sealed class CommunicationSettingsAction {
    data object ViewCreated : CommunicationSettingsAction()

    /**
     * Carries the two resume flags along with the current settings and scan preferences;
     * scanPreferences may be null, and nothing in this class reads it.
     */
    data class ViewResumed(
        val isInitialResume: Boolean,
        val didNavigateToSystemSettings: Boolean,
        val settings: ToggleableCommunicationSettings,
        val scanPreferences: ScanReminderPreferences?,
    ) : CommunicationSettingsAction()

    /**
     * The parent's open properties are overridden by each data class, so equality, hashCode and
     * copy on a subclass use its own settings and scanPreferences. Because the class is sealed,
     * adding a new row subclass makes both when expressions below fail to compile until it is
     * handled.
     */
    sealed class ToggleableRowTouched(
        open val settings: ToggleableCommunicationSettings,
        open val scanPreferences: ScanReminderPreferences?,
    ) : CommunicationSettingsAction() {
        /**
         * All six row subclasses have the same two fields and differ only by type, which alone
         * selects the branch in toggleSettingForAspect and affectedSetting.
         */
        data class PushNotificationRowTouched(
            override val settings: ToggleableCommunicationSettings,
            override val scanPreferences: ScanReminderPreferences?,
        ) : ToggleableRowTouched(
            settings,
            scanPreferences,
        )

        data class AccountNotificationRowTouched(
            override val settings: ToggleableCommunicationSettings,
            override val scanPreferences: ScanReminderPreferences?,
        ) : ToggleableRowTouched(
            settings,
            scanPreferences,
        )

        data class NewsletterNotificationRowTouched(
            override val settings: ToggleableCommunicationSettings,
            override val scanPreferences: ScanReminderPreferences?,
        ) : ToggleableRowTouched(
            settings,
            scanPreferences,
        )

        data class ScanNotificationRowTouched(
            override val settings: ToggleableCommunicationSettings,
            override val scanPreferences: ScanReminderPreferences?,
        ) : ToggleableRowTouched(
            settings,
            scanPreferences,
        )

        data class NewsletterEmailsRowTouched(
            override val settings: ToggleableCommunicationSettings,
            override val scanPreferences: ScanReminderPreferences?,
        ) : ToggleableRowTouched(
            settings,
            scanPreferences,
        )

        data class AccountUpdateEmailsRowTouched(
            override val settings: ToggleableCommunicationSettings,
            override val scanPreferences: ScanReminderPreferences?,
        ) : ToggleableRowTouched(
            settings,
            scanPreferences,
        )

        /**
         * Changes a single setting when a toggle is switched. Toggling Push notifications sets all notification toggles to the same value,
         * and Push notifications are turned off when account update, newsletter and scan reminder notifications are all off.
         */
        fun toggleSettingForAspect(): ToggleableCommunicationSettings {
            // Each branch builds a new ToggleableCommunicationSettings from the old one rather
            // than changing it, copying every field it does not flip.
            return when (this) {
                is PushNotificationRowTouched -> {
                    // Holds the inverse of the current push value, and it is written to push and
                    // to all three notification toggles, while both email toggles are copied
                    // unchanged. For example, push on with account off and news and scan on gives
                    // all four off; push off gives all four on, whatever the sub-toggles were.
                    val areAllPushNotificationDependentPreferences =
                        !settings.arePushNotificationsEnabled
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = areAllPushNotificationDependentPreferences,
                        areAccountNotificationsEnabled = areAllPushNotificationDependentPreferences,
                        areNewsNotificationsEnabled = areAllPushNotificationDependentPreferences,
                        areScanRemindersEnabled = areAllPushNotificationDependentPreferences,
                        areAccountEmailsEnabled = settings.areAccountEmailsEnabled,
                        areNewsEmailsEnabled = settings.areNewsEmailsEnabled,
                    )
                }
                is AccountNotificationRowTouched -> {
                    // Holds the current account notification value, which enable then inverts.
                    val shouldAccountNotificationsBeEnabled =
                        settings.areAccountNotificationsEnabled
                    val enable = !shouldAccountNotificationsBeEnabled
                    // Push is recomputed rather than copied: it ends on if any of the three
                    // notification toggles ends on, and the incoming push value is ignored. For
                    // example, account on with news and scan off gives enable false and push
                    // false, and account off with the rest off gives enable true and push true.
                    val shouldPushBeEnabled = enable ||
                        settings.areNewsNotificationsEnabled ||
                        settings.areScanRemindersEnabled
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = shouldPushBeEnabled,
                        areAccountNotificationsEnabled = enable,
                        areNewsNotificationsEnabled = settings.areNewsNotificationsEnabled,
                        areScanRemindersEnabled = settings.areScanRemindersEnabled,
                        areAccountEmailsEnabled = settings.areAccountEmailsEnabled,
                        areNewsEmailsEnabled = settings.areNewsEmailsEnabled,
                    )
                }
                is NewsletterNotificationRowTouched -> {
                    // Holds the current news notification value, which enable then inverts.
                    val shouldNewsLettersBeEnabled = settings.areNewsNotificationsEnabled
                    val enable = !shouldNewsLettersBeEnabled
                    // Push is on if the flipped news value or either remaining notification toggle
                    // is on, so turning off the last enabled notification also turns push off.
                    val shouldPushBeEnabled = enable ||
                        settings.areAccountNotificationsEnabled ||
                        settings.areScanRemindersEnabled
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = shouldPushBeEnabled,
                        areAccountNotificationsEnabled = settings.areAccountNotificationsEnabled,
                        areNewsNotificationsEnabled = enable,
                        areScanRemindersEnabled = settings.areScanRemindersEnabled,
                        areAccountEmailsEnabled = settings.areAccountEmailsEnabled,
                        areNewsEmailsEnabled = settings.areNewsEmailsEnabled,
                    )
                }
                is ScanNotificationRowTouched -> {
                    // Holds the current scan reminder value, which enable then inverts.
                    val shouldScanNotificationsBeEnabled =
                        settings.areScanRemindersEnabled
                    val enable = !shouldScanNotificationsBeEnabled
                    // Push is on if the flipped scan value or either other notification toggle is
                    // on. For example, scan on with account and news off gives enable false and
                    // push false.
                    val shouldPushBeEnabled = enable ||
                        settings.areAccountNotificationsEnabled ||
                        settings.areNewsNotificationsEnabled
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = shouldPushBeEnabled,
                        areAccountNotificationsEnabled = settings.areAccountNotificationsEnabled,
                        areNewsNotificationsEnabled = settings.areNewsNotificationsEnabled,
                        areScanRemindersEnabled = enable,
                        areAccountEmailsEnabled = settings.areAccountEmailsEnabled,
                        areNewsEmailsEnabled = settings.areNewsEmailsEnabled,
                    )
                }
                is AccountUpdateEmailsRowTouched -> {
                    // Email toggles don't affect other settings
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = settings.arePushNotificationsEnabled,
                        areAccountNotificationsEnabled = settings.areAccountNotificationsEnabled,
                        areNewsNotificationsEnabled = settings.areNewsNotificationsEnabled,
                        areScanRemindersEnabled = settings.areScanRemindersEnabled,
                        areAccountEmailsEnabled = !settings.areAccountEmailsEnabled,
                        areNewsEmailsEnabled = settings.areNewsEmailsEnabled,
                    )
                }
                is NewsletterEmailsRowTouched -> {
                    // Email toggles don't affect other settings
                    ToggleableCommunicationSettings(
                        arePushNotificationsEnabled = settings.arePushNotificationsEnabled,
                        areAccountNotificationsEnabled = settings.areAccountNotificationsEnabled,
                        areNewsNotificationsEnabled = settings.areNewsNotificationsEnabled,
                        areScanRemindersEnabled = settings.areScanRemindersEnabled,
                        areAccountEmailsEnabled = settings.areAccountEmailsEnabled,
                        areNewsEmailsEnabled = !settings.areNewsEmailsEnabled,
                    )
                }
            }
        }

        /**
         * Recomputed on each access from the subclass type alone, with one distinct
         * AffectedSetting per row; it reads neither settings nor scanPreferences, so it names the
         * touched row, not the new value.
         */
        val affectedSetting: AffectedSetting
            /**
             * Translates a [ToggleableRowTouched] into the setting that is toggled.
             *
             * This is used for analytics.
             */
            get() = when (this) {
                is PushNotificationRowTouched -> AffectedSetting.PUSH_NOTIFICATIONS
                is AccountNotificationRowTouched -> AffectedSetting.ACCOUNT_NOTIFICATION
                is NewsletterNotificationRowTouched -> AffectedSetting.NEWS_NOTIFICATION
                is ScanNotificationRowTouched -> AffectedSetting.SCAN_NOTIFICATION
                is AccountUpdateEmailsRowTouched -> AffectedSetting.ACCOUNT_EMAIL
                is NewsletterEmailsRowTouched -> AffectedSetting.NEWS_EMAIL
            }
    }

    /**
     * These five actions carry no data, so their handling can depend only on which object arrives.
     * As data objects they also get a readable toString and equality by type.
     */
    data object GoToSettingsBottomSheetButtonTouched : CommunicationSettingsAction()
    data object BottomSheetDismissed : CommunicationSettingsAction()
    data object OkButtonTouchedOnLoadErrorDialog : CommunicationSettingsAction()
    data object OkButtonTouchedOnErrorDialog : CommunicationSettingsAction()
    data object MyRemindersRowTouched : CommunicationSettingsAction()
}
