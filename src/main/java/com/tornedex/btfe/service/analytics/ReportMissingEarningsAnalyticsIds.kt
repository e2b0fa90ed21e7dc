/*
 * Groups the IDs that tie a missing-earnings report to its sessions and receipts. It is Parcelable
 * so it can pass between Android components, and only scanSessionId may be null.
 */
package com.tornedex.btfe.service.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportMissingEarningsAnalyticsIds(
    val scanSessionId: String?,
    val reportSessionId: String,
    val gmiReceiptId: String,
    val blinkReceiptId: String,
) : Parcelable
