/*
 * Creates and binds the bottom-sheet rows, with one layout per row kind. The instruction holder
 * only inflates its layout. The school holder fills in the name, the checkmark, the font weight
 * and the badge, and sends taps back through a relay supplied by the adapter.
 */
package com.tornedex.btfe.changeschool.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.changeschool.databinding.ViewChangeSchoolBottomSheetInstructionBinding
import com.tornedex.btfe.changeschool.databinding.ViewChangeSchoolBottomSheetSchoolBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.Relay

sealed class ChangeSchoolBottomSheetViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class InstructionViewHolder(parent: ViewGroup) : ChangeSchoolBottomSheetViewHolder(ViewChangeSchoolBottomSheetInstructionBinding.inflate(parent.layoutInflaterOf, parent, false))
    class SchoolViewHolder(parent: ViewGroup) : ChangeSchoolBottomSheetViewHolder(ViewChangeSchoolBottomSheetSchoolBinding.inflate(parent.layoutInflaterOf, parent, false)) {
        /**
         * Every visual property is set on both branches, so a recycled view keeps nothing from its
         * previous school.
         */
        fun bindSchool(item: ChangeSchoolBottomSheetItem.SchoolItem, clickRelay: Relay<ChangeSchoolBottomSheetItem.SchoolItem>) {
            (binding as ViewChangeSchoolBottomSheetSchoolBinding).apply {
                schoolName.text = item.school.name
                schoolCheckmark.visibility = if (item.isCurrentSchool) View.VISIBLE else View.GONE

                // Each bind replaces the listener, so a recycled row reports the item it currently
                // shows.
                rootLayout.setOnClickListener {
                    clickRelay.accept(item)
                }
                val typefaceRes = if (item.isCurrentSchool) R.font.bold else R.font.regular
                // The weight comes from the chosen font resource. `Typeface.NORMAL` leaves that
                // weight as it is, and the current school is shown bold.
                schoolName.typeface = Typeface.create(ResourcesCompat.getFont(root.context, typefaceRes), Typeface.NORMAL)

                // `isTitle1` is nullable; null is treated like false and hides the badge.
                schoolInNeedBadge.visibility = if (item.school.isTitle1 == true) View.VISIBLE else View.GONE
            }
        }
    }
}
