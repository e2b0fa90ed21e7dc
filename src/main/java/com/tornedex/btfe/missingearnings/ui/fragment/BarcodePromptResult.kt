/*
 * Defines the two parcelable outcomes BarcodePromptBottomSheet posts, each carrying the uncredited
 * id the prompt was opened for.
 */
package com.tornedex.btfe.missingearnings.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BarcodePromptResult : Parcelable {

    @Parcelize
    data class MatchManually(val uncreditedId: String) : BarcodePromptResult()

    @Parcelize
    data class ScanBarcode(val uncreditedId: String) : BarcodePromptResult()
}
