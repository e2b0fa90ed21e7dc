/*
 * Turns each click emission, which carries no data, into the action held by the expanded binding,
 * so a stream of clicks becomes a stream of actions.
 */
package com.tornedex.btfe.confirmation.ui.activity

import com.tornedex.btfe.confirmation.processor.NextBestActionProcessor
import com.tornedex.btfe.confirmation.processor.NextBestExpandedBinding
import io.reactivex.rxjava3.functions.Function

/**
 * Maps CTA button clicks to their NextBestAction.
 */
internal class ButtonActionMapper(
    private val binding: NextBestExpandedBinding
) : Function<Unit, NextBestActionProcessor.NextBestActionAction> {
    /**
     * binding.buttonAction is read on every call rather than once at construction.
     */
    override fun apply(it: Unit): NextBestActionProcessor.NextBestActionAction {
        return binding.buttonAction
    }
}
