/*
 * Passes only confetti animation-complete events from a stream of any type; every other object
 * fails the test.
 */
package com.tornedex.btfe.confirmation.ui.activity

import com.tornedex.btfe.ui.confetti.ConfettiDrawer2
import io.reactivex.rxjava3.functions.Predicate

/**
 * Detects when confetti animation has completed.
 */
internal object ConfettiEventPredicate : Predicate<Any> {
    override fun test(it: Any) = it is ConfettiDrawer2.Event.AnimationComplete
}
