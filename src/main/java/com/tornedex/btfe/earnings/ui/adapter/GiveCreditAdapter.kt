/*
 * Adapts a list of CreditItem values into a RecyclerView, mapping each variant to an integer view
 * type and that type to a holder class. Holders get relays when bound and push user actions into
 * them; callers subscribe through the read-only observables. NoteViewHolder is unbound before base
 * recycling.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.jakewharton.rxrelay3.PublishRelay

import android.view.ViewGroup
import com.tornedex.btfe.models.CreditOption
import com.tornedex.btfe.ui.common.DiffListAdapter
import io.reactivex.rxjava3.core.Observable

class GiveCreditAdapter : DiffListAdapter<CreditItem, GiveCreditViewHolder>() {
    /**
     * Each relay is shared by every holder bound with it, so a click on any option row lands in
     * this one stream.
     */
    private val optionRelay = PublishRelay.create<CreditOption>()
    private val noteRelay = PublishRelay.create<Unit>()
    /**
     * Passed only to NoteViewHolder, whose text watcher emits on every change of the note text.
     */
    private val noteChangeRelay = PublishRelay.create<Unit>()
    private val focusChangeRelay = PublishRelay.create<GiveCreditViewHolder.NoteViewHolder.FocusChangedEvent>()

    /**
     * hide() hands out a plain Observable, so subscribers cannot push values into the relay.
     */
    val optionClicks: Observable<CreditOption> = optionRelay.hide()
    val noteClicks: Observable<Unit> = noteRelay.hide()
    val noteChanges: Observable<Unit> = noteChangeRelay.hide()
    val focusChanges: Observable<GiveCreditViewHolder.NoteViewHolder.FocusChangedEvent> = focusChangeRelay.hide()

    /**
     * These numbers must match the table in onCreateViewHolder; for example, a Note item gives 2,
     * which builds a NoteViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        // Description and MissingGroup are matched by equality, not `is`, so each must
        // stay a single instance.
        CreditItem.Description -> 0
        CreditItem.MissingGroup -> 1
        is CreditItem.Note -> 2
        is CreditItem.Option -> 3
        is CreditItem.School -> 4
    }

    override fun onBindViewHolder(holder: GiveCreditViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onViewRecycled(holder: GiveCreditViewHolder) =
        recycleHolder(holder)

    /**
     * The casts hold only because the holder was built from this position's view type; if the two
     * tables drift, the cast fails.
     */
    private fun bindItem(holder: GiveCreditViewHolder, position: Int) = when (holder) {
        is GiveCreditViewHolder.DescriptionViewHolder,
        is GiveCreditViewHolder.MissingGroupViewHolder -> { /* no-op */ }
        is GiveCreditViewHolder.NoteViewHolder -> holder.bind(
            noteChangeRelay,
            noteRelay,
            focusChangeRelay,
            getItem(position) as CreditItem.Note
        )
        is GiveCreditViewHolder.OptionViewHolder -> holder.bind(
            optionRelay,
            getItem(position) as CreditItem.Option
        )
        is GiveCreditViewHolder.SchoolViewHolder -> holder.bind(getItem(position) as CreditItem.School)
    }

    /**
     * unbind() runs first; the run block only places the super call after it, and its receiver is
     * not used.
     */
    private fun recycleHolder(holder: GiveCreditViewHolder) = when (holder) {
        is GiveCreditViewHolder.NoteViewHolder -> holder.unbind().run {
            super.onViewRecycled(holder)
        }
        else -> super.onViewRecycled(holder)
    }

    /**
     * getItemViewType yields only 0 to 4, so the throw is reached only if the two tables disagree.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiveCreditViewHolder = when (viewType) {
        0 -> GiveCreditViewHolder.DescriptionViewHolder(parent)
        1 -> GiveCreditViewHolder.MissingGroupViewHolder(parent)
        2 -> GiveCreditViewHolder.NoteViewHolder(parent)
        3 -> GiveCreditViewHolder.OptionViewHolder(parent)
        4 -> GiveCreditViewHolder.SchoolViewHolder(parent)
        else -> throw IllegalStateException("Unrecognized view type: $viewType")
    }
}
