package com.tornedex.btfe.account.ui.adapter

/**
 * A referral's row in the legacy invite-friends list: complete, or waiting for the friend with the
 * reminder available, being sent, or sent.
 */
enum class ReferralStatus {
    COMPLETE,
    BONUS_AVAILABLE_REMINDER_AVAILABLE,
    BONUS_AVAILABLE_REMINDER_SENT,
    BONUS_AVAILABLE_REMINDER_PROCESSING
}
