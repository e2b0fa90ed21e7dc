/*
 * Turns each Unit click event from the toolbar's navigation button into CloseButtonTouched.
 */
package com.tornedex.btfe.home.ui.activity

import com.tornedex.btfe.home.processor.OfferDetailsAction
import io.reactivex.rxjava3.functions.Function

object CloseButtonMapper : Function<Unit, OfferDetailsAction.CloseButtonTouched> {
    override fun apply(it: Unit) = OfferDetailsAction.CloseButtonTouched
}
