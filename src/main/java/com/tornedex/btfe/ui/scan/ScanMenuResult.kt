/*
 * A closed set of scan menu choices, made parcelable so one can travel inside a fragment result
 * Bundle.
 */
package com.tornedex.btfe.ui.scan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScanMenuResult : Parcelable {
    @Parcelize
    data object PaperReceiptClicked : ScanMenuResult()

    @Parcelize
    data object DigitalReceiptClicked : ScanMenuResult()
}
