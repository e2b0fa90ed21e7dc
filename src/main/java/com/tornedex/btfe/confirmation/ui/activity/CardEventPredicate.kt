package com.tornedex.btfe.confirmation.ui.activity

import com.tornedex.btfe.ui.common.BottomSheetFragment
import io.reactivex.rxjava3.functions.Predicate

/**
 * Detects when bottom sheet dialog is dismissed.
 */
internal object CardEventPredicate : Predicate<Any> {
    /**
     * Passes only the dismiss event; other dialog events fail the test.
     */
    override fun test(it: Any) = it is BottomSheetFragment.DialogEvent.DialogDismissed
}
