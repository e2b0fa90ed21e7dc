/*
 * Each list click is one case: the five data objects carry nothing, while ReferralEvent carries
 * the referral text and SendReminderEvent carries the id of the reminder to send.
 */
package com.tornedex.btfe.account.ui.adapter

/**
 * Clicks in the legacy invite-friends list (LegacyInviteFriendsAdapter), handed to
 * InviteFriendsFragment.
 */
sealed class InviteFriendsAdapterEvent {
    data object CopyButtonEvent : InviteFriendsAdapterEvent()
    data object ShareButtonEvent : InviteFriendsAdapterEvent()
    data object EmailButtonEvent : InviteFriendsAdapterEvent()
    data object TextButtonEvent : InviteFriendsAdapterEvent()
    data object HowItWorksEvent : InviteFriendsAdapterEvent()
    data class ReferralEvent(val referral: String) : InviteFriendsAdapterEvent()
    data class SendReminderEvent(val reminderId: String) : InviteFriendsAdapterEvent()
}
