/*
 * Lists school search results, plain messages and a not-found row, and reports which school was
 * tapped. The view type is the item's `ItemType` ordinal, which is turned back into the enum to
 * pick a holder. Each `SchoolViewHolder` feeds the tapped school's id into the shared relay, which
 * `getSchoolTouches` exposes read-only.
 */
package com.tornedex.btfe.changeschool.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay

internal class SchoolSearchAdapter : DiffListAdapter<SchoolSearchAdapterItem, SchoolSearchViewHolder>() {
    private val schoolRelay = PublishRelay.create<Int>()

    fun getSchoolTouches() = schoolRelay.hide()

    /**
     * For example, a `MessageItem` has type MESSAGE, ordinal 1. `onCreateViewHolder` reads
     * `entries[1]` and gets MESSAGE back, so both methods stay in step even if the enum is
     * reordered.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SchoolSearchViewHolder {
        return when (SchoolSearchAdapterItem.ItemType.entries[viewType]) {
            SchoolSearchAdapterItem.ItemType.SCHOOL -> SchoolSearchViewHolder.SchoolViewHolder(parent)
            SchoolSearchAdapterItem.ItemType.MESSAGE -> SchoolSearchViewHolder.MessageViewHolder(parent)
            SchoolSearchAdapterItem.ItemType.NOT_FOUND -> SchoolSearchViewHolder.NotFoundViewHolder(parent)
        }
    }

    override fun onBindViewHolder(
        holder: SchoolSearchViewHolder,
        position: Int
    ) {
        // A holder's class always comes from its item's type, so each cast matches the item at
        // that position.
        when (holder) {
            is SchoolSearchViewHolder.SchoolViewHolder -> holder.bindSchool(schoolRelay, getItem(position) as SchoolSearchAdapterItem.SchoolItem)
            is SchoolSearchViewHolder.MessageViewHolder -> holder.bindMessage(getItem(position) as SchoolSearchAdapterItem.MessageItem)
            is SchoolSearchViewHolder.NotFoundViewHolder -> holder.bindNotFound(getItem(position) as SchoolSearchAdapterItem.NotFoundItem)
        }
    }
}
