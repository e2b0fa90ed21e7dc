/*
 * Creates and binds the three kinds of row in the school search list. Each holder inflates its own
 * binding and casts the shared `binding` back to that type when it binds. The message holder shows
 * its text. The school holder styles its card by checked state and sends the school's id into the
 * adapter's relay when the card is tapped.
 */
package com.tornedex.btfe.changeschool.ui.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.R
import com.tornedex.btfe.changeschool.R as ChangeSchoolR
import com.tornedex.btfe.changeschool.databinding.ViewSchoolCellBinding
import com.tornedex.btfe.changeschool.databinding.ViewSchoolMessageBinding
import com.tornedex.btfe.changeschool.databinding.ViewSchoolNotFoundBinding
import com.tornedex.btfe.extensions.requirecontext.layoutInflaterOf
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxbinding4.view.clicks

internal sealed class SchoolSearchViewHolder(
    binding: ViewBinding
) : BindingViewHolder<ViewBinding>(binding) {

    class MessageViewHolder(parent: ViewGroup) :
        SchoolSearchViewHolder(
            ViewSchoolMessageBinding.inflate(parent.layoutInflaterOf, parent, false)
        ) {

        fun bindMessage(messageItem: SchoolSearchAdapterItem.MessageItem) {
            (binding as ViewSchoolMessageBinding).message.text = messageItem.message
        }
    }

    class NotFoundViewHolder(parent: ViewGroup) :
        SchoolSearchViewHolder(
            ViewSchoolNotFoundBinding.inflate(parent.layoutInflaterOf, parent, false)
        ) {
        fun bindNotFound(notFoundItem: SchoolSearchAdapterItem.NotFoundItem) {
        }
    }

    class SchoolViewHolder(parent: ViewGroup) :
        SchoolSearchViewHolder(
            ViewSchoolCellBinding.inflate(parent.layoutInflaterOf, parent, false)
        ) {

        /**
         * The title weight, the card's checked flag and its background all follow `isChecked`. A
         * checked school gets a bold title and the selected background; otherwise the title is
         * normal weight on the secondary background.
         */
        fun bindSchool(
            schoolTouchedRelay: PublishRelay<Int>,
            schoolItem: SchoolSearchAdapterItem.SchoolItem
        ) {
            (binding as ViewSchoolCellBinding).apply {
                title.text = schoolItem.title
                // The style is applied to the title's current typeface, which keeps its font
                // family and changes only the weight.
                title.setTypeface(
                    Typeface.create(
                        title.typeface,
                        if (schoolItem.isChecked) Typeface.BOLD else Typeface.NORMAL
                    )
                )
                subtitle.text = schoolItem.subtitle

                rootCard.isChecked = schoolItem.isChecked
                // The selected color comes from this module's resources and the unselected color
                // from the app's resources, which is why two R classes are imported.
                rootCard.setCardBackgroundColor(
                    rootCard.context.getColor(
                        if (schoolItem.isChecked) {
                            ChangeSchoolR.color.selected_school_background
                        } else {
                            R.color.background_secondary
                        }
                    )
                )

                // Each tap on the card emits the school's id
                rootCard.clicks()
                    .map { schoolItem.schoolId }
                    .subscribe(schoolTouchedRelay)
            }
        }
    }
}
