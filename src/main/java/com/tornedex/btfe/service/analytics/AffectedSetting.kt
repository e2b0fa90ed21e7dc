/*
 * Enumerates the notification and email preference toggles, pairing each with a TrackingEvent and
 * a kochavaEvent value. A caller passing one constant to trackUpdateCommunicationPreferences hands
 * over both event values.
 */
package com.tornedex.btfe.service.analytics

enum class AffectedSetting(val trackingEvent: TrackingEvent, val kochavaEvent: KochavaEvent) {
    PUSH_NOTIFICATIONS(TrackingEvent.RootPushNotificationToggle, KochavaEvent.PushNotificationRoot),
    ACCOUNT_NOTIFICATION(TrackingEvent.PushAccountUpdatesToggle, KochavaEvent.PushNotificationAccountUpdates),
    NEWS_NOTIFICATION(TrackingEvent.PushNewsToggle, KochavaEvent.PushNotificationNews),
    SCAN_NOTIFICATION(TrackingEvent.ScanRemindersToggle, KochavaEvent.ScanRemindersToggle),
    ACCOUNT_EMAIL(TrackingEvent.EmailAccountUpdatesToggle, KochavaEvent.EmailAccountUpdates),
    NEWS_EMAIL(TrackingEvent.EmailNewsToggle, KochavaEvent.EmailNews),
}
