/*
 * Feeds the manage-schools list. It maps each ManageSchoolsItem kind to a view type number,
 * creates the matching SchoolsViewHolder, and binds it. User actions leave through relays that
 * holders receive at bind time, and outside code sees them only as hidden, read-only streams. The
 * numbers in getItemViewType and onCreateViewHolder must stay in step.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 *  Adapter providing the view holders for the items of the manage schools list.
 */
internal class SchoolsAdapter :
    DiffListAdapter<ManageSchoolsItem, RecyclerView.ViewHolder>() {
    // Relays to emit events from the adapter.
    private val schoolClickRelay: PublishRelay<ManageSchoolsItem.SchoolItem> = PublishRelay.create()
    private val addSchoolRelay: PublishRelay<Unit> = PublishRelay.create()

    // Observable streams of events from the adapter.
    val schoolClicks: Observable<ManageSchoolsItem.SchoolItem> = schoolClickRelay.hide()
    val addSchoolClicks: Observable<Unit> = addSchoolRelay.hide()

    /**
     * SchoolItem maps to 0, Header to 1 and AddSchool to 2. The when is exhaustive over the sealed
     * type, so a new item kind won't compile until it gets a number here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ManageSchoolsItem.SchoolItem -> 0
            is ManageSchoolsItem.Header -> 1
            is ManageSchoolsItem.AddSchool -> 2
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds only because onCreateViewHolder returns a SchoolsViewHolder for every
        // view type.
        this.bindViewHolder(holder as SchoolsViewHolder, position)
    }

    fun bindViewHolder(
        holder: SchoolsViewHolder,
        position: Int
    ) {
        when (holder) {
            is SchoolsViewHolder.ManageSchoolsViewHolder -> holder.bind(addSchoolRelay)
            is SchoolsViewHolder.HeaderViewHolder -> holder.bind(getItem(position) as ManageSchoolsItem.Header)
            is SchoolsViewHolder.SchoolItemViewHolder -> holder.bind(getItem(position) as ManageSchoolsItem.SchoolItem, schoolClickRelay)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SchoolsViewHolder {
        return when (viewType) {
            0 -> SchoolsViewHolder.SchoolItemViewHolder(parent)
            1 -> SchoolsViewHolder.HeaderViewHolder(parent)
            2 -> SchoolsViewHolder.ManageSchoolsViewHolder(
                parent
            )

            else -> throw IllegalStateException("Unexpected view type: $viewType")
        }
    }

    /**
     * Rebinds one row in place by position without submitting a new list.
     */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    internal companion object
}
