package com.tornedex.btfe.account.ui.compose

import com.tornedex.btfe.account.viewmodel.ReferFriendReferral

/**
 * onClick action for the send-reminder button of a referral list item.
 *
 * Side effects:
 *  - Invokes [onReminder]
 */
private class ReminderClickAction(
    private val onReminder: (referralId: String) -> Unit,
    private val referral: ReferFriendReferral
) : () -> Unit {
    /**
     * Passes the referral's reminderId to the callback. Nothing else happens on click.
     */
    override fun invoke() { onReminder(referral.reminderId) }
}
