package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter
import io.reactivex.rxjava3.core.Observable

class GiveCreditAdapter : DiffListAdapter<GiveCreditItem, GiveCreditViewHolder>() {
    private val optionRelay = PublishRelay.create<Any>()
    private val noteRelay = PublishRelay.create<Any>()
    /**
     * schoolRelay is passed only to NoteViewHolder, and SchoolViewHolder binds with no relay, so
     * schoolClicks come only from note rows.
     */
    private val schoolRelay = PublishRelay.create<Any>()
    private val deleteRelay = PublishRelay.create<Any>()

    val optionClicks: Observable<Any> = optionRelay.hide()
    val noteClicks: Observable<Any> = noteRelay.hide()
    val schoolClicks: Observable<Any> = schoolRelay.hide()
    val deleteClicks: Observable<Any> = deleteRelay.hide()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        // DescriptionItem and MissingGroupItem are matched by equality, not `is`, so each must
        // stay a single instance.
        GiveCreditItem.DescriptionItem -> 0
        GiveCreditItem.MissingGroupItem -> 1
        is GiveCreditItem.Note -> 2
        is GiveCreditItem.Option -> 3
        is GiveCreditItem.School -> 4
    }

    override fun onBindViewHolder(holder: GiveCreditViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onViewRecycled(holder: GiveCreditViewHolder) =
        recycleHolder(holder)

    /**
     * Description and missing-group rows carry no item data, so they bind nothing. Their view
     * types must still map to holders that reach this branch.
     */
    private fun bindItem(holder: GiveCreditViewHolder, position: Int) = when (holder) {
        is GiveCreditViewHolder.DescriptionViewHolder,
        is GiveCreditViewHolder.MissingGroupViewHolder -> { /* no-op */ }
        is GiveCreditViewHolder.NoteViewHolder -> holder.bind(
            schoolRelay,
            noteRelay,
            deleteRelay,
            getItem(position) as GiveCreditItem.Note
        )
        is GiveCreditViewHolder.OptionViewHolder -> holder.bind(
            optionRelay,
            getItem(position) as GiveCreditItem.Option
        )
        is GiveCreditViewHolder.SchoolViewHolder -> holder.bind(getItem(position) as GiveCreditItem.School)
    }

    /**
     * A note holder is unbound before the base recycling runs. Every other holder gets only the
     * base call.
     */
    private fun recycleHolder(holder: GiveCreditViewHolder) = when (holder) {
        is GiveCreditViewHolder.NoteViewHolder -> holder.unbind().run {
            super.onViewRecycled(holder)
        }
        else -> super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiveCreditViewHolder = when (viewType) {
        // Keep these numbers in step with getItemViewType above.
        0 -> GiveCreditViewHolder.DescriptionViewHolder(parent)
        1 -> GiveCreditViewHolder.MissingGroupViewHolder(parent)
        2 -> GiveCreditViewHolder.NoteViewHolder(parent)
        3 -> GiveCreditViewHolder.OptionViewHolder(parent)
        4 -> GiveCreditViewHolder.SchoolViewHolder(parent)
        else -> throw IllegalStateException("Unrecognized view type: $viewType")
    }
}
