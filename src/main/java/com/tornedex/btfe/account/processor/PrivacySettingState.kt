/*
 * Lists the results the privacy settings processor emits: loaded OneTrust data, an updated consent
 * status, navigation to the cookie preference center, or an error view.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.service.settings.OneTrustConsentStatus
import com.tornedex.btfe.service.settings.OneTrustData

sealed class PrivacySettingState {
    data class OnPrivacySettingsData(val oneTrustData: OneTrustData) : PrivacySettingState()
    data class UpdatePrivacyConsent(val oneTrustConsentStatus: OneTrustConsentStatus) : PrivacySettingState()
    data object NavigateToCookiePrefCenter : PrivacySettingState()
    data object ShowOnErrorView : PrivacySettingState()
}
