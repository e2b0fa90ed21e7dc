/*
 * Supplies the EmptySpaceTouched action for each click on the coordinator layout.
 */
package com.tornedex.btfe.home.ui.activity

import com.tornedex.btfe.home.processor.OfferDetailsAction

object CoordinatorEmptySpaceMapper : () -> OfferDetailsAction.EmptySpaceTouched {
    override fun invoke() = OfferDetailsAction.EmptySpaceTouched
}
