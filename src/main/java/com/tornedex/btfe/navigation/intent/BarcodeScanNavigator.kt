/*
 * Opens the barcode scanning activity in product-search mode through an activity result contract
 * that takes no input and returns a Boolean. The contract's createIntent delegates to the private
 * builder, which puts the ProductSearch case under the "activityData" extra, and parseResult reads
 * only the result code.
 */
package com.tornedex.btfe.navigation.intent

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.tornedex.btfe.models.Product2
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import kotlinx.parcelize.Parcelize

object BarcodeScanNavigator {
    private fun buildBarcodeScanIntent(): Intent {
        return Intent().apply {
            setClassName(
                "com.tornedex.btfe",
                "com.tornedex.btfe.missingearnings.ui.activity.BarcodeScanActivity"
            )
            putExtra("activityData", MissingEarningsArguments.ProductSearch)
        }
    }

    class BarcodeScanResultContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return BarcodeScanNavigator.buildBarcodeScanIntent()
        }

        // Only result code 102 counts as success
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // The returned intent is ignored, and the standard RESULT_OK (-1) and RESULT_CANCELED
            // (0) both give false.
            return resultCode == 102
        }
    }

    /**
     * Parcelize generates the parcel code for each case, so Product2 and
     * ReportMissingEarningsAnalyticsIds must be types it can write.
     */
    sealed class MissingEarningsArguments : Parcelable {
        @Parcelize
        data class ReportMissingItems(
            val uncreditedIdToMatch: String,
            val previouslyMatchedProducts: List<Product2>,
            val missedEarningsIds: ReportMissingEarningsAnalyticsIds
        ) : MissingEarningsArguments()

        @Parcelize
        data object ProductSearch : MissingEarningsArguments()
    }
}
