/*
 * Defines the one-off actions for the refer-friends screen: two navigation targets, saving the QR
 * image, and three share variants that each pass the QR bitmap with a URL.
 */
package com.tornedex.btfe.account.viewmodel

import android.graphics.Bitmap

sealed class ReferFriendsEffect {
    data object NavigateToSettings : ReferFriendsEffect()
    data object NavigateBack: ReferFriendsEffect()
    data class DownloadQrCode(
        val qrBitmap: Bitmap
    ): ReferFriendsEffect()
    data class ShowShareSheet(val qrBitmap : Bitmap, val url: String) :
        ReferFriendsEffect()
    data class ShowTextShareSheet(val qrBitmap : Bitmap, val url: String) :
        ReferFriendsEffect()
    data class ShowEmailShareSheet(val qrBitmap : Bitmap, val url: String) :
        ReferFriendsEffect()
}
