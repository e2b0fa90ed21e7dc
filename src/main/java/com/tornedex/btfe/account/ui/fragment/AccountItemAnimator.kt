/*
 * Turns a RecyclerView item animator's change animations off the first time a manage-schools or
 * school-item row changes, while header rows keep the default change handling.
 */
package com.tornedex.btfe.account.ui.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.account.ui.adapter.SchoolsViewHolder

internal class AccountItemAnimator : DefaultItemAnimator() {
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // The cast throws if the holder is not a SchoolsViewHolder; the when has no else branch,
        // so these cases must cover every SchoolsViewHolder.
        return when (oldHolder as SchoolsViewHolder) {
            is SchoolsViewHolder.ManageSchoolsViewHolder, is SchoolsViewHolder.SchoolItemViewHolder -> {
                // The flag stays off on this animator, so every later change is affected,
                // including header rows.
                setSupportsChangeAnimations(false)
                super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }

            is SchoolsViewHolder.HeaderViewHolder -> {
                super.animateChange(oldHolder, newHolder, preInfo, postInfo)
            }
        }
    }
}
