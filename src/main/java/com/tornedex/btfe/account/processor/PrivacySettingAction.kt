/*
 * Defines the events the privacy settings screen sends its processor: view creation, refresh,
 * three consent toggles and the cookie preference center link.
 */
package com.tornedex.btfe.account.processor

import android.content.Context
import com.tornedex.btfe.service.settings.OneTrustConsentStatus

sealed class PrivacySettingAction {
    data object ViewCreated : PrivacySettingAction()
    data object RefreshClicked : PrivacySettingAction()
    data class FunctionalToggleClicked(val settings: OneTrustConsentStatus) : PrivacySettingAction()
    /**
     * Also carries an application Context, which the processor needs to reinitialize messaging.
     */
    data class AnalyticsToggleClicked(
        val applicationContext: Context,
        val settings: OneTrustConsentStatus
    ) : PrivacySettingAction()

    data class TargetingToggleClicked(val settings: OneTrustConsentStatus) : PrivacySettingAction()
    data object CookiePrefCenterClick : PrivacySettingAction()
}
