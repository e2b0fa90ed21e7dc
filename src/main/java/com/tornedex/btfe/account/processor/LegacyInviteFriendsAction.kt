/*
 * Defines a closed set of screen events, each a singleton or an immutable data class, so a Kotlin
 * when over them can be exhaustive without an else branch. Click events carry nullable referral
 * data, codes or URLs, while the reminder and referral-row events carry a snapshot of the current
 * row list with the id of the affected row.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.account.ui.adapter.ReferralsRow
import com.tornedex.btfe.models.ReferralData

sealed class LegacyInviteFriendsAction {

    data object HowItWorksClick : LegacyInviteFriendsAction()

    data class EmailButtonClick(val referralData: ReferralData?) : LegacyInviteFriendsAction()

    data class TextButtonClick(val referralData: ReferralData?) : LegacyInviteFriendsAction()

    data object CopyButtonClick : LegacyInviteFriendsAction()

    data object ViewCreated : LegacyInviteFriendsAction()

    data class ShareButtonClick(val resultUrl: String?) : LegacyInviteFriendsAction()

    data class CopyReferralCodeClick(val referralCode: String?) : LegacyInviteFriendsAction()

    data class CopyReferralLinkClick(val resultUrl: String?) : LegacyInviteFriendsAction()

    data class SendReminderClick(
        val currentAdapterList: List<ReferralsRow>,
        val referralId: String
    ) : LegacyInviteFriendsAction()

    /**
     * This variant and the failed one repeat SendReminderClick's list-plus-id shape, one for each
     * outcome of a reminder.
     */
    data class RequestAdapterListRefreshAfterReminderSent(
        val currentAdapterList: List<ReferralsRow>,
        val sendReminderId: String
    ) : LegacyInviteFriendsAction()

    data class RequestAdapterListRefreshAfterReminderFailed(
        val currentAdapterList: List<ReferralsRow>,
        val failedReminderId: String
    ) : LegacyInviteFriendsAction()

    data object ErrorDialogDismissed : LegacyInviteFriendsAction()

    data class ReferralClick(
        val currentAdapterList: List<ReferralsRow>,
        val clickedReferralId: String
    ) : LegacyInviteFriendsAction()
}
