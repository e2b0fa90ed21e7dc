/*
 * A custom ConstraintLayout that inflates the earnings detail header layout into itself and
 * exposes its child views as read-only properties, so callers can fill in school, date and total
 * text directly. Each text field has a matching SkeletonView property, letting callers swap the
 * two without reaching into the binding.
 */
package com.tornedex.btfe.ui.earnings.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.tornedex.btfe.databinding.EarningDetailHeaderBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.SkeletonView

class EarningDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with this view as parent, so the header's children become children
     * of this ConstraintLayout.
     */
    private val binding = EarningDetailHeaderBinding.inflate(layoutInflater, this)

    /**
     * Each getter reads straight from the binding, so it always returns the same view instance.
     */
    val schoolLocation: TextView
        get() = binding.schoolCityState

    val schoolName: TextView
        get() = binding.schoolName

    val scanDate: TextView
        get() = binding.earningsScanDate

    val purchaseDate: TextView
        get() = binding.earningsPurchaseDate

    val purchaseDateGroup: Group
        get() = binding.purchaseDateGroup

    val purchaseDateLabel: TextView
        get() = binding.earningPurchaseDateLabel

    val totalEarnings: TextView
        get() = binding.totalEarnings

    val scanDateLabel: TextView
        get() = binding.earningScanDateLabel

    val earningScanDateLabelSkeleton: SkeletonView
        get() = binding.earningScanDateLabelSkeleton

    val purchaseDateSkeleton: SkeletonView
        get() = binding.earningsPurchaseDateSkeleton

    val schoolCityStateSkeleton: SkeletonView
        get() = binding.schoolCityStateSkeleton

    val schoolNameSkeleton: SkeletonView
        get() = binding.schoolNameSkeleton
}
