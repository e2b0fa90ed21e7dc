package com.tornedex.btfe.account.viewmodel

/**
 * Both lists are typed `List<*>`, so elements read as `Any?` and must be cast before use.
 */
data class ReferFriendsState(
    val bonusDisclaimer: String?,
    val bonusBoxTopsNumber: Int,
    val displayInfoDialog: Boolean,
    val isSendReminderLoading: Boolean,
    val isUserCoordinator: Boolean,
    val qrCodeList: List<*>,
    val referralBaseUrl: String,
    val referralList: List<*>,
    val showImageDownloadFailedDialog: Boolean,
    val showNetworkFailureDialog: Boolean,
    val showSendReminderErrorDialog : Boolean,
    val showSkeleton : Boolean
) {
    companion object {
        /**
         * The initial state shows the skeleton, has no dialogs open, and starts bonusDisclaimer as
         * literal text rather than null.
         */
        val DEFAULT = ReferFriendsState(
            bonusDisclaimer = "bonusDisclaimer",
            bonusBoxTopsNumber = 0,
            displayInfoDialog = false,
            isSendReminderLoading = false,
            isUserCoordinator = false,
            qrCodeList = emptyList<Any>(),
            referralBaseUrl = "",
            referralList = emptyList<Any>(),
            showImageDownloadFailedDialog = false,
            showNetworkFailureDialog = false,
            showSendReminderErrorDialog = false,
            showSkeleton = true
        )
    }
}
