/*
 * Provides three row holders for managing schools: a manage button, a school row and a header,
 * each inflating its own binding. The bind methods cast the shared binding back to the type their
 * constructor inflated. The two clickable kinds pass taps to a Relay that is handed in at bind
 * time, so whoever owns that relay receives the taps. A school row chooses its badges, checkmark,
 * spinner and font from the item's flags.
 */
package com.tornedex.btfe.account.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.tornedex.btfe.R
import com.tornedex.btfe.account.databinding.ManageSchoolsAddSchoolBinding
import com.tornedex.btfe.account.databinding.ManageSchoolsHeaderBinding
import com.tornedex.btfe.account.databinding.ManageSchoolsSchoolBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.Relay
import androidx.viewbinding.ViewBinding

internal sealed class SchoolsViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class ManageSchoolsViewHolder(parent: ViewGroup) : SchoolsViewHolder(
        ManageSchoolsAddSchoolBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
    ) {
        fun bind(clickRelay: Relay<Unit>) {
            // This cast cannot fail, because the constructor always inflates a
            // ManageSchoolsAddSchoolBinding.
            with(binding as ManageSchoolsAddSchoolBinding) {
                // Each bind replaces the listener, so a recycled holder sends clicks only to the
                // relay from its latest bind.
                button.setOnClickListener { emitClick(clickRelay) }
            }
        }

        private fun emitClick(clickRelay: Relay<Unit>) = clickRelay.accept(Unit)
    }

    class SchoolItemViewHolder(parent: ViewGroup) : SchoolsViewHolder(
        ManageSchoolsSchoolBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
    ) {
        fun bind(item: ManageSchoolsItem.SchoolItem, clickRelay: Relay<ManageSchoolsItem.SchoolItem>) {
            with(binding as ManageSchoolsSchoolBinding) {
                // Holders are recycled, so the delete label and translation are reset on every bind in
                // case an earlier use left them changed.
                schoolDeleteText.alpha = 0f
                schoolRoot.translationX = 0f
                schoolName.text = item.school.name
                schoolAddress.text = item.school.cityState
                // isTitle1 is nullable, and comparing it with true treats null the same as false.
                schoolInNeedBadge.visibility = if (item.school.isTitle1 == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                currentCoordinatorBadge.visibility = if (item.isUserCoordinator) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The checkmark and the spinner never show together. A current school that is
                // loading shows only the spinner, a current school that is not loading shows only
                // the checkmark, and any other school shows neither.
                schoolCheckmark.visibility = if (item.isCurrentSchool && !item.isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                schoolProgressbar.visibility = if (item.isCurrentSchool && item.isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The listener holds the item from this bind, so after recycling a tap reports the
                // row now shown and not an earlier one.
                schoolRoot.setOnClickListener { emitClick(item, clickRelay) }
                schoolName.apply {
                    // The font is set again on every bind, because a recycled holder may still
                    // have the bold face from the current school.
                    typeface = Typeface.create(
                        ResourcesCompat.getFont(
                            root.context,
                            if (item.isCurrentSchool) R.font.bold else R.font.regular
                        ),
                        Typeface.NORMAL
                    )
                }
            }
        }

        private fun emitClick(item: ManageSchoolsItem.SchoolItem, clickRelay: Relay<ManageSchoolsItem.SchoolItem>) = clickRelay.accept(item)
    }

    class HeaderViewHolder(parent: ViewGroup) : SchoolsViewHolder(
        ManageSchoolsHeaderBinding.inflate(
            parent.layoutInflater,
            parent,
            false
        )
    ) {
        /**
         * The header text comes only from the item's headerTitle.
         */
        fun bind(item: ManageSchoolsItem.Header) {
            with(binding as ManageSchoolsHeaderBinding) {
                headerText.text = item.headerTitle
            }
        }
    }
}
