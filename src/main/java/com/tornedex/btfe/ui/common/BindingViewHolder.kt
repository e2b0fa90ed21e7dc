/*
 * Base ViewHolder for RecyclerView that keeps a view binding and uses its root as the item view.
 */
package com.tornedex.btfe.ui.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

public abstract class BindingViewHolder<Binding : ViewBinding>(private val viewBinding: Binding) : RecyclerView.ViewHolder(
    viewBinding.root
) {
    public val binding: Binding
        get() = viewBinding
}
