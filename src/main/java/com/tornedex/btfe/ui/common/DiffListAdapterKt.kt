package com.tornedex.btfe.ui.common

import androidx.recyclerview.widget.RecyclerView

// Other names under which callers hand a new list to a DiffListAdapter.

fun <Item : Identifiable> DiffListAdapter<Item, out RecyclerView.ViewHolder>.submitItems(list: List<Item>) = submitList(list)

fun <Item : Identifiable> DiffListAdapter<Item, out RecyclerView.ViewHolder>.updateItems(list: List<Item>) = submitList(list)

fun <Item : Identifiable> DiffListAdapter<Item, out RecyclerView.ViewHolder>.updateList(list: List<Item>) = submitList(list)
