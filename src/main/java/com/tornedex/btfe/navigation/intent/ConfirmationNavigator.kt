/*
 * Builds an explicit intent for the confirmation activity that carries a scan session id plus an
 * optional earnings report and code, packed into one Parcelable extra.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Intent
import android.os.Parcelable
import com.tornedex.btfe.models.EarningsReport
import kotlinx.parcelize.Parcelize

/**
 * Confirmation Navigator
 *
 * Builds the intent that opens the confirmation screen.
 */
object ConfirmationNavigator {

    @Parcelize
    data class ConfirmationArguments(
        val scanSessionId: String,
        val report: EarningsReport?,
        val code: Int?
    ) : Parcelable

    /**
     * Null report and code are stored as given, and readers must use the same extra key.
     */
    fun createConfirmationIntent(
        scanSessionId: String,
        report: EarningsReport?,
        code: Int?
    ): Intent {
        return Intent().apply {
            setClassName("com.tornedex.btfe", "com.tornedex.btfe.confirmation.ui.activity.ConfirmationActivity")
            putExtra("confirmation_key_args", ConfirmationArguments(scanSessionId, report, code))
        }
    }
}
