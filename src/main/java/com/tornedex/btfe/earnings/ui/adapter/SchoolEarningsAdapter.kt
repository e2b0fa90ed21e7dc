/*
 * Shows a school earnings dashboard of up to six section types in a RecyclerView, each section
 * drawn by its own EarningsItemViewHolder subclass. Items are diffed by section id, so a loading
 * skeleton and its filled form count as one row that changes in place. Holders get the shared
 * relays when bound, and callers subscribe to the exposed click streams.
 */
package com.tornedex.btfe.earnings.ui.adapter

import com.jakewharton.rxrelay3.PublishRelay

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.tornedex.btfe.ui.common.DiffListAdapter
import io.reactivex.rxjava3.core.Observable

/**
 * The diff callback passed here decides when DiffUtil treats rows as one item and when it rebinds
 * them.
 */
class SchoolEarningsAdapter :
    DiffListAdapter<SchoolEarningsItem, EarningsItemViewHolder<*>>(SchoolEarningsItemDiff()) {
    /**
     * infoClickRelay is passed to every holder type, so infoClicks merges clicks from all sections.
     */
    private val leaderRelay = PublishRelay.create<Unit>()
    /**
     * InfoClick values come from the holders; the adapter only forwards them.
     */
    private val infoClickRelay = PublishRelay.create<EarningsItemViewHolder.InfoClick>()
    /**
     * Only MomentsViewHolder is handed this relay.
     */
    private val momentsRelay = PublishRelay.create<Unit>()

    val leaderClicks: Observable<Unit> = leaderRelay.hide()
    val infoClicks: Observable<EarningsItemViewHolder.InfoClick> = infoClickRelay.hide()
    /**
     * This getter calls hide() on every access, unlike leaderClicks and infoClicks, which are
     * set once at construction.
     */
    val momentsClicks: Observable<Unit>
        get() = momentsRelay.hide()

    /**
     * Matching is by `is` on the sealed parents, so a Skeleton and a NonSkeleton of one section
     * share a view type; for example, Moments.Skeleton and Moments.NonSkeleton both give 3 and
     * reuse one MomentsViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SchoolEarningsItem.CurrentLeader -> 0
        is SchoolEarningsItem.Goal -> 1
        is SchoolEarningsItem.LifetimeEarnings -> 2
        is SchoolEarningsItem.Moments -> 3
        is SchoolEarningsItem.MySupport -> 4
        is SchoolEarningsItem.Supporters -> 5
    }

    override fun onBindViewHolder(holder: EarningsItemViewHolder<*>, position: Int) =
        bindItem(holder, position)

    /**
     * Each cast relies on the holder having been created from this position's view type; a
     * mismatch throws ClassCastException.
     */
    private fun bindItem(
        holder: EarningsItemViewHolder<*>,
        position: Int
    ) {
        // As a statement, this when needs no else branch; the holder types are matched one by one.
        when (holder) {
            is EarningsItemViewHolder.LeaderboardViewHolder -> holder.bind(
                getItem(position) as SchoolEarningsItem.CurrentLeader,
                leaderRelay,
                infoClickRelay
            )
            is EarningsItemViewHolder.SchoolGoalViewHolder -> holder.bind(
                getItem(position) as SchoolEarningsItem.Goal,
                infoClickRelay
            )
            is EarningsItemViewHolder.LifetimeViewHolder -> holder.bind(
                getItem(position) as SchoolEarningsItem.LifetimeEarnings,
                infoClickRelay
            )
            is EarningsItemViewHolder.MomentsViewHolder -> holder.bind(
                getItem(position) as SchoolEarningsItem.Moments,
                momentsRelay,
                infoClickRelay
            )
            is EarningsItemViewHolder.MySupportViewHolder -> holder.bind(
                getItem(position) as SchoolEarningsItem.MySupport,
                infoClickRelay
            )
            is EarningsItemViewHolder.SchoolSupportersViewHolder -> holder.bind(
                getItem(position) as SchoolEarningsItem.Supporters,
                infoClickRelay
            )
        }
    }

    /**
     * Numbers must mirror getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningsItemViewHolder<*> {
        return when (viewType) {
            0 -> EarningsItemViewHolder.LeaderboardViewHolder(parent)
            1 -> EarningsItemViewHolder.SchoolGoalViewHolder(parent)
            2 -> EarningsItemViewHolder.LifetimeViewHolder(parent)
            3 -> EarningsItemViewHolder.MomentsViewHolder(parent)
            4 -> EarningsItemViewHolder.MySupportViewHolder(parent)
            5 -> EarningsItemViewHolder.SchoolSupportersViewHolder(parent)
            else -> throw IllegalStateException("Unexpected School Earnings type")
        }
    }

    /**
     * areItemsTheSame matches on id only. Skeleton and NonSkeleton of one section share an id, so both Goal
     * forms give "Goal" and count as the same item.
     */
    private class SchoolEarningsItemDiff : DiffUtil.ItemCallback<SchoolEarningsItem>() {
        // Two MySupport skeletons never compare as equal, everything else uses equality
        override fun areContentsTheSame(
            oldItem: SchoolEarningsItem,
            newItem: SchoolEarningsItem
        ): Boolean =
            if (oldItem is SchoolEarningsItem.MySupport.Skeleton && newItem is SchoolEarningsItem.MySupport.Skeleton) false
            else oldItem == newItem

        /**
         * For example, swapping CurrentLeader.Skeleton for a NonSkeleton keeps id "Leaderboard",
         * so DiffUtil sees one row changing in place rather than a removal plus an insertion; the
         * unequal contents then trigger a rebind.
         */
        override fun areItemsTheSame(
            oldItem: SchoolEarningsItem,
            newItem: SchoolEarningsItem
        ): Boolean = oldItem.id == newItem.id
    }
}
