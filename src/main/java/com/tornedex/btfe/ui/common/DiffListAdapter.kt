/*
 * Base RecyclerView adapter that keeps its items in an AsyncListDiffer. The differ compares each
 * submitted list with the current one on a background thread and sends the resulting insert,
 * remove, move and change notifications to this adapter through AdapterListUpdateCallback.
 */
package com.tornedex.btfe.ui.common

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * By default, two items are the same entry when their ids are equal, and they need no rebind when
 * they are equal as whole objects.
 */
public abstract class DiffListAdapter<Item : Identifiable, Holder : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<Item> = object : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }
) : RecyclerView.Adapter<Holder>() {
    public val differ: AsyncListDiffer<Item> = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback)
            .build()
    )

    public override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // AsyncListDiffer hands back a read-only list, so change the items through submitList rather
    // than by mutating this list.
    public val currentList: MutableList<Item>
        get() = differ.currentList

    public fun getItem(position: Int): Item {
        return differ.currentList[position]
    }


    // The callback runs once the new list is committed and its notifications are dispatched;
    // submitting the list instance already shown counts as no change.
    public fun submitList(list: List<Item>, callback: (() -> Unit) ?= null) {
        differ.submitList(list, callback?.let { cb -> Runnable {
            runCallback(callback = cb)
        }})
    }

    private fun runCallback(callback: () -> Unit) {
        callback.invoke()
    }

}
