package com.tornedex.btfe.confirmation.ui.activity

import com.tornedex.btfe.ui.LottieCardView
import io.reactivex.rxjava3.functions.Predicate

/**
 * Detects when Lottie animation has ended or been cancelled.
 */
internal object LottieEndOrCancelPredicate : Predicate<LottieCardView.AnimationEvent> {
    /**
     * Passes END or CANCEL, so a cancelled animation counts as finished. The test matches
     * LottieCompletionPredicate.
     */
    override fun test(it: LottieCardView.AnimationEvent) =
        it == LottieCardView.AnimationEvent.END || it == LottieCardView.AnimationEvent.CANCEL
}
