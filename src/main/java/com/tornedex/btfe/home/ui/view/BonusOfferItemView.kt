/*
 * Inflates the featured bonus offer layout into this ConstraintLayout and sizes itself to fill its
 * parent, with a right margin taken from a dimension resource. Callers can observe taps on the
 * root as an RxBinding stream or attach a plain listener.
 */
package com.tornedex.btfe.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.FeaturedBonusOfferBinding
import com.jakewharton.rxbinding4.view.clicks

class BonusOfferItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FeaturedBonusOfferBinding.inflate(layoutInflater, this)
    /**
     * Each read builds a new Observable. RxBinding sets the root's single OnClickListener on
     * subscribe, so this stream and setOnBonusOfferClickListener replace each other.
     */
    val bonusOfferClicks get() = binding.root.clicks()
    val viewBinding get() = binding

    init {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        ).apply {
            setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.bonus_offer_item_margin_right), 0)
        }
        layoutParams = params
    }

    fun setOnBonusOfferClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }
}
