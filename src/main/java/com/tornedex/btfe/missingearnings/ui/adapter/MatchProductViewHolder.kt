/*
 * Defines one RecyclerView holder per row kind, each wrapping a view binding of its own type. Each
 * subclass inflates its layout from the parent's inflater with attachToRoot false, since
 * RecyclerView attaches item views itself. Being sealed, the set lets the adapter's bindItem
 * switch over holders without an else branch.
 */
package com.tornedex.btfe.missingearnings.ui.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.missingearnings.databinding.ViewHolderDisabledProductListBinding
import com.tornedex.btfe.missingearnings.databinding.ViewHolderProductCategoryMessageBinding
import com.tornedex.btfe.missingearnings.databinding.ViewMatchProductCategoryBinding
import com.tornedex.btfe.missingearnings.databinding.ViewMatchProductItemBinding
import com.tornedex.btfe.ui.common.BindingViewHolder

sealed class MatchProductViewHolder<B : ViewBinding>(binding: B) : BindingViewHolder<B>(binding) {
    
    /**
     * The generic parameter fixes each holder's binding type. Bind methods can then read the
     * layout's views without casting.
     */
    class CategoryViewHolder(parent: ViewGroup): MatchProductViewHolder<ViewMatchProductCategoryBinding>(
        ViewMatchProductCategoryBinding.inflate(parent.layoutInflater, parent, false)
    )

    class ProductViewHolder(parent: ViewGroup): MatchProductViewHolder<ViewMatchProductItemBinding>(
        ViewMatchProductItemBinding.inflate(parent.layoutInflater, parent, false)
    )

    class CategoryMessageViewHolder(parent: ViewGroup): MatchProductViewHolder<ViewHolderProductCategoryMessageBinding>(
        ViewHolderProductCategoryMessageBinding.inflate(parent.layoutInflater, parent, false)
    )

    class DisabledProductViewHolder(parent: ViewGroup): MatchProductViewHolder<ViewHolderDisabledProductListBinding>(
        ViewHolderDisabledProductListBinding.inflate(parent.layoutInflater, parent, false)
    )
}
