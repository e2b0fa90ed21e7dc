/*
 * Extension functions that turn app state into analytics identifiers: a sign-up form gives its
 * registration method, and each email or push setting maps to one Kochava event and one tracking
 * event.
 */
package com.tornedex.btfe.service.analytics

import com.tornedex.btfe.service.repository.SignUpForm

/**
 * Facebook is tested before Google, so a form holding both tokens reports the Facebook sign-up.
 * With neither token it falls back to email and password.
 */
fun SignUpForm.currentRegAction(): RegAction =
    when {
        facebookAccessToken != null -> RegAction.SocialSignUpFacebook
        googleAccessToken != null -> RegAction.SocialSignUpGoogle
        else -> RegAction.EmailPassword
    }

/**
 * Both mappings are exhaustive whens with no else branch, so a new AffectedSetting value will not
 * compile until it is mapped here and below.
 */
fun AffectedSetting.getKochavaEvent(): KochavaEvent =
    when (this) {
        AffectedSetting.ACCOUNT_EMAIL -> KochavaEvent.EmailAccountUpdates
        AffectedSetting.NEWS_EMAIL -> KochavaEvent.EmailNews
        AffectedSetting.PUSH_NOTIFICATIONS -> KochavaEvent.PushNotificationRoot
        AffectedSetting.ACCOUNT_NOTIFICATION -> KochavaEvent.PushNotificationAccountUpdates
        AffectedSetting.NEWS_NOTIFICATION -> KochavaEvent.PushNotificationNews
        AffectedSetting.SCAN_NOTIFICATION -> KochavaEvent.ScanRemindersToggle
    }
fun AffectedSetting.getTrackingEvent(): TrackingEvent =
    when (this) {
        AffectedSetting.ACCOUNT_EMAIL -> TrackingEvent.EmailAccountUpdatesToggle
        AffectedSetting.NEWS_EMAIL -> TrackingEvent.EmailNewsToggle
        AffectedSetting.PUSH_NOTIFICATIONS -> TrackingEvent.RootPushNotificationToggle
        AffectedSetting.ACCOUNT_NOTIFICATION -> TrackingEvent.PushAccountUpdatesToggle
        AffectedSetting.NEWS_NOTIFICATION -> TrackingEvent.PushNewsToggle
        AffectedSetting.SCAN_NOTIFICATION -> TrackingEvent.ScanRemindersToggle
    }
