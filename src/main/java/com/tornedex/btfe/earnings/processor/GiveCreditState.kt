/*
 * Defines the closed set of states a give-credit processor can emit: an error dialog, separate
 * submit and list processing indicators, a close signal, a rebuilt credit list, and an exit
 * carrying a result.
 */
package com.tornedex.btfe.earnings.processor

import androidx.annotation.StringRes
import com.tornedex.btfe.earnings.ui.adapter.CreditItem
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation.GiveCreditResult

sealed class GiveCreditState {
    /**
     * All button actions and labels default to null and isCancelable to true, so a caller sets
     * only the parts a given error needs.
     */
    data class ShowError(
        val binding: SubmissionError,
        val cancelAction: GiveCreditAction? = null,
        @StringRes val cancelStringRes: Int? = null,
        val dismissAction: GiveCreditAction? = null,
        val isCancelable: Boolean = true,
        val okAction: GiveCreditAction? = null,
        @StringRes val okStringRes: Int? = null
    ) : GiveCreditState()
    data object ShowSubmitProcessing : GiveCreditState()
    data object ShowListProcessing : GiveCreditState()
    data object CloseScreen : GiveCreditState()
    /**
     * isSubmitActive is nullable, so an update may carry no submit state.
     */
    data class UpdateAdapterList(val newAdapterList: List<CreditItem>, val isSubmitActive: Boolean?): GiveCreditState()
    data class ExitGiveCreditWithResult(val result: GiveCreditResult, val shouldSetActivityResult: Boolean): GiveCreditState()
}
