/*
 * Maps each MomentsItem subclass to an integer view type, builds the view holder for that type,
 * and binds the item at a position to it. getItemViewType and onCreateViewHolder must use the same
 * constants, and onBindViewHolder depends on the holder class matching the item class at that
 * position, or its casts throw ClassCastException.
 */
package com.tornedex.btfe.earnings.ui.adapter

import android.view.ViewGroup
import com.tornedex.btfe.ui.common.DiffListAdapter

class MomentsAdapter : DiffListAdapter<MomentsItem, MomentsViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MomentsItem.Earnings -> VIEW_TYPE_EARNINGS
            is MomentsItem.Header -> VIEW_TYPE_HEADER
            is MomentsItem.Skeleton -> VIEW_TYPE_SKELETON
        }
    }

    /**
     * A view type missing from the when throws IllegalStateException through error().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentsViewHolder =
        when (viewType) {
            VIEW_TYPE_EARNINGS -> MomentsViewHolder.EarningsViewHolder(parent)
            VIEW_TYPE_HEADER -> MomentsViewHolder.HeaderViewHolder(parent)
            VIEW_TYPE_SKELETON -> MomentsViewHolder.SkeletonViewHolder(parent)
            else -> error("Unexpected Earnings Moments type.")
        }

    override fun onBindViewHolder(holder: MomentsViewHolder, position: Int) =
        when (holder) {
            is MomentsViewHolder.EarningsViewHolder -> holder.bind(getItem(position) as MomentsItem.Earnings)
            is MomentsViewHolder.HeaderViewHolder -> holder.bind(getItem(position) as MomentsItem.Header)
            is MomentsViewHolder.SkeletonViewHolder -> Unit
        }

    companion object {
        private const val VIEW_TYPE_EARNINGS = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_SKELETON = 2
    }
}
