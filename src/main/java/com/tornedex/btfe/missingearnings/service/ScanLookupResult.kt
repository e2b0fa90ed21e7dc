/*
 * Outcome of a UPC lookup: parcelable product data, or a product that does not participate.
 */
package com.tornedex.btfe.missingearnings.service

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScanLookupResult {
    @Parcelize
    data class ScannedData(val upc: String, val name: String, val brand: String?) : ScanLookupResult(), Parcelable
    data object DoesNotParticipate : ScanLookupResult()
}
