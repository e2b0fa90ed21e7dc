/*
 * Expands the offer sheet the first time the product image is laid out, then detaches itself on
 * that first callback so that later layout passes leave the sheet state alone.
 */
package com.tornedex.btfe.home.ui.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class ProductImageLayoutListener(private val activity: OfferDetailsActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
