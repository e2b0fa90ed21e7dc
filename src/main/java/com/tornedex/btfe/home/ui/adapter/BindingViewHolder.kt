/*
 * Gives the home feed two view holder kinds, each inflating its own binding layout into the parent
 * without attaching it, so the list attaches the view itself.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.extensions.requirecontext.requireLayoutInflater
import com.tornedex.btfe.home.databinding.FeedSettingsHeaderBinding
import com.tornedex.btfe.home.databinding.RetailerCellBinding
import com.tornedex.btfe.ui.common.BindingViewHolder as CommonBindingViewHolder

/**
 * Sealed, so code switching on these holders knows every subtype.
 */
sealed class BindingViewHolder(
    binding: ViewBinding,
) : CommonBindingViewHolder<ViewBinding>(binding) {

    class HomeItemViewHolder(parent: ViewGroup) : BindingViewHolder(
        FeedSettingsHeaderBinding.inflate(parent.requireLayoutInflater(), parent, false),
    )

    class FeedItemViewHolder(parent: ViewGroup) : BindingViewHolder(
        RetailerCellBinding.inflate(parent.requireLayoutInflater(), parent, false),
    )
}
