package com.tornedex.btfe.confirmation.ui.activity

import com.tornedex.btfe.ui.LottieCardView
import io.reactivex.rxjava3.functions.Predicate

/**
 * Detects when Lottie animation has completed (end or cancel).
 */
internal object LottieCompletionPredicate : Predicate<LottieCardView.AnimationEvent> {
    /**
     * Passes END or CANCEL, so a cancelled animation counts as complete.
     */
    override fun test(it: LottieCardView.AnimationEvent) =
        it == LottieCardView.AnimationEvent.END || it == LottieCardView.AnimationEvent.CANCEL
}
