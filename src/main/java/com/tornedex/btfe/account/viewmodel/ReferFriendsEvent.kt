/*
 * Lists the inputs the refer-friends screen can receive: taps, dialog and download outcomes, and
 * network results wrapped in NetworkResponse. Button events carry a nullable Bitmap, while the
 * matching effects require a non-null one.
 */
package com.tornedex.btfe.account.viewmodel

import android.graphics.Bitmap
import com.tornedex.btfe.models.ReferralData
import com.tornedex.btfe.models.User
import com.tornedex.btfe.network.response.NetworkResponse

sealed class ReferFriendsEvent {

    /**
     * The bitmap may be null here, unlike in the DownloadQrCode effect.
     */
    data class DownloadButtonClick(
        val qrBitmap: Bitmap?
    ) : ReferFriendsEvent()

    data object DialogDismiss: ReferFriendsEvent()

    data object InfoIconClicked : ReferFriendsEvent()

    data object BackButtonClick : ReferFriendsEvent()

    data object GoToSettingsClick : ReferFriendsEvent()

    data class ShareButtonClick(
        val currentPage: Int,
        val qrBitmap: Bitmap?
    ) : ReferFriendsEvent()

    data class MessageButtonClick(
        val currentPage: Int,
        val qrBitmap: Bitmap?
    ) : ReferFriendsEvent()

    data class EmailButtonClick(
        val currentPage: Int,
        val qrBitmap: Bitmap?
    ) : ReferFriendsEvent()

    data object QrDownloadFailure : ReferFriendsEvent()

    data class SendReminderClick(
        val reminderId: String
    ) : ReferFriendsEvent()

    /**
     * Because this is nested and sealed, a when over ResultReceived only needs its two subclasses.
     */
    sealed class ResultReceived: ReferFriendsEvent() {
        /**
         * Carries the same reminderId given by SendReminderClick alongside that call's result.
         */
        data class SendReminderResultReceived(
            val reminderId: String,
            val result: NetworkResponse<Unit>
        ) : ResultReceived()

        /**
         * Holds both responses together, so each can succeed or fail on its own.
         */
        data class UserResultReceived(
            val referralData: NetworkResponse<ReferralData>,
            val userData: NetworkResponse<User>
        ) : ResultReceived()
    }
}
