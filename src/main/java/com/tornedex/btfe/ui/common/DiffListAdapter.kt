package com.tornedex.btfe.ui.common

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds no list itself: the differ owns the items, compares lists in the background and sends
 * changes to this adapter.
 */
public abstract class DiffListAdapter(
    diffCallback: DiffUtil.ItemCallback<Identifiable> = object : DiffUtil.ItemCallback<Identifiable>() {
        override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean {
            return oldItem.id == newItem.id
        }
    }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    public val differ: AsyncListDiffer<Identifiable> = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback)
            .build()
    )

    public override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // AsyncListDiffer returns a read-only list despite the type; change items only through
    // submitList.
    public val currentList: MutableList<Identifiable>
        get() = differ.currentList

    public fun getItem(position: Int): Identifiable {
        return differ.currentList[position]
    }


    // The callback runs once the new list is committed; a null callback passes no Runnable.
    public fun submitList(list: List<Identifiable>, callback: (() -> Unit) ?= null) {
        differ.submitList(list, callback?.let { cb -> Runnable {
            runCallback(callback = cb)
        }})
    }

    private fun runCallback(callback: () -> Unit) {
        callback.invoke()
    }

}
