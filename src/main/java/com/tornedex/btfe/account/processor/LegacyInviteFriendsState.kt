/*
 * Lists every outcome an invite-friends screen can be told to act on: navigation, copy and share
 * sheets, clipboard writes, dialogs, and row-list updates. Each case carries only the data needed
 * to handle it. Because the class is sealed, a `when` over it can cover all cases without an else
 * branch.
 */
package com.tornedex.btfe.account.processor

import com.tornedex.btfe.account.ui.adapter.ReferralsRow
import com.tornedex.btfe.models.ReferralData
import com.tornedex.btfe.models.SubmissionError

sealed class LegacyInviteFriendsState {
    data object NavigateBack : LegacyInviteFriendsState()

    data object NavigateToHowItWorks : LegacyInviteFriendsState()

    data object ShowCopySheet : LegacyInviteFriendsState()

    data object DismissCopySheet : LegacyInviteFriendsState()

    data class ShowEmailSystemShareSheet(val subject: String, val message: String) :
        LegacyInviteFriendsState()

    data class ShowSmsSystemShareSheet(val message: String) : LegacyInviteFriendsState()

    data class ShowGenericSystemShareSheet(val url: String) : LegacyInviteFriendsState()

    /**
     * Pairs the error content with the ID of the failed reminder, so the handler knows which
     * reminder it concerns.
     */
    data class ShowReminderFailedDialog(
        val dialogBinding: SubmissionError,
        val failedReminderID: String
    ) : LegacyInviteFriendsState()

    /**
     * navigateUpOnDismiss tells the handler whether closing this dialog should also leave the
     * screen.
     */
    data class ShowErrorDialog(
        val binding: SubmissionError,
        val navigateUpOnDismiss: Boolean
    ) : LegacyInviteFriendsState()

    data class AddCodeToClipboard(val text: String, val copiedMessage: String) : LegacyInviteFriendsState()

    data class AddLinkToClipboard(val link: String, val copiedMessage: String) : LegacyInviteFriendsState()

    data class ReminderSent(val reminderId: String) : LegacyInviteFriendsState()

    data class UpdateAdapterList(val newAdapterList: List<ReferralsRow>) : LegacyInviteFriendsState()

    /**
     * Sends new rows and referral data together when both change at once; UpdateAdapterList covers
     * the rows-only case.
     */
    data class UpdateAdapterListAndReferralData(val newAdapterList: List<ReferralsRow>, val referralData: ReferralData) : LegacyInviteFriendsState()
}
