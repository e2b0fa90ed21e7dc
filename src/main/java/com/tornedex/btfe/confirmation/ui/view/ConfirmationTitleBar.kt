package com.tornedex.btfe.confirmation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.tornedex.btfe.confirmation.databinding.ViewConfirmationTitleBarBinding

/**
 * The retailer bar at the top of the earnings list: the retailer's name and logo, over the merge
 * layout view_confirmation_title_bar.
 */
class ConfirmationTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewConfirmationTitleBarBinding.inflate(LayoutInflater.from(context), this)

    fun setBarTitle(title: String?) {
        binding.retailerName.text = title
    }

    fun setImageURL(url: String?) {
        Glide.with(this).load(url).into(binding.retailerLogo)
    }
}
