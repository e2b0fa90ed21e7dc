/*
 * Bundles a referral QR image with its referral code and the school's identifying details.
 */
package com.tornedex.btfe.account.viewmodel

import androidx.compose.ui.graphics.ImageBitmap

data class ReferFriendQrCodeItem(
    val qrCode: ImageBitmap,
    val referralCode: String,
    val schoolId: String,
    val schoolLocation: String,
    val schoolName: String
)
