/*
 * Supplies EmptySpaceTouched for toolbar clicks, which the activity keeps only while the toolbar
 * is transparent.
 */
package com.tornedex.btfe.home.ui.activity

import com.tornedex.btfe.home.processor.OfferDetailsAction

object ToolbarEmptySpaceMapper : () -> OfferDetailsAction.EmptySpaceTouched {
    override fun invoke() = OfferDetailsAction.EmptySpaceTouched
}
