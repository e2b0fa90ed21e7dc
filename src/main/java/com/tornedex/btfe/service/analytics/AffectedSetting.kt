package com.tornedex.btfe.service.analytics

/**
 * Tells trackUpdateCommunicationPreferences which push or email preference a toggle changed.
 */
enum class AffectedSetting {
    PUSH_NOTIFICATIONS,
    ACCOUNT_NOTIFICATION,
    NEWS_NOTIFICATION,
    SCAN_NOTIFICATION,
    ACCOUNT_EMAIL,
    NEWS_EMAIL,
}
