package com.tornedex.btfe.ui.notification

/**
 * The screen that shows the notification-permission primer; the sheet's texts and buttons follow it.
 */
enum class NotificationLocation {
    HOME,
    COMMUNICATION_SETTINGS,
}
