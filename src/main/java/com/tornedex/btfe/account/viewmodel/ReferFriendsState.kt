/*
 * Holds the whole immutable state of the refer-friends view: referral and QR lists, bonus values,
 * a loading flag, the skeleton flag and one flag per dialog. As a data class, it is changed by
 * copy.
 */
package com.tornedex.btfe.account.viewmodel

data class ReferFriendsState(
    val bonusDisclaimer: String?,
    val bonusBoxTopsNumber: Int,
    val displayInfoDialog: Boolean,
    val isSendReminderLoading: Boolean,
    val isUserCoordinator: Boolean,
    val qrCodeList: List<ReferFriendQrCodeItem>,
    val referralBaseUrl: String,
    val referralList: List<ReferFriendReferral>,
    val showImageDownloadFailedDialog: Boolean,
    val showNetworkFailureDialog: Boolean,
    val showSendReminderErrorDialog : Boolean,
    val showSkeleton : Boolean
) {
    companion object {
        /**
         * Starting state: skeleton shown, lists empty, every dialog and loading flag false, and
         * bonusDisclaimer a non-null literal string rather than null.
         */
        val DEFAULT = ReferFriendsState(
            bonusDisclaimer = "bonusDisclaimer",
            bonusBoxTopsNumber = 0,
            displayInfoDialog = false,
            isSendReminderLoading = false,
            isUserCoordinator = false,
            qrCodeList = emptyList(),
            referralBaseUrl = "",
            referralList = emptyList(),
            showImageDownloadFailedDialog = false,
            showNetworkFailureDialog = false,
            showSendReminderErrorDialog = false,
            showSkeleton = true
        )
    }
}
