/*
 * Builds and binds the view holders for the SchoolRow rows: two headers, the coordinator's school,
 * a supported school and the manage-schools link. Each subclass inflates its own binding but
 * stores it as a plain ViewBinding, so every bind casts it back to the concrete type. Each bind
 * method takes the holder to bind as a parameter and runs with(holder). The two interactive rows
 * push CoordinatorAccountAction values into a PublishRelay supplied by the caller. Only
 * SupportedSchoolHolder also takes the caller's CompositeDisposable, which then holds its click
 * subscription.
 */
package com.tornedex.btfe.account.ui.adapter

import android.text.SpannableString
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.CoordinatorSupportedSchoolItemBinding
import com.tornedex.btfe.account.databinding.ManageSchoolsBinding
import com.tornedex.btfe.account.databinding.ViewCoordinatorAccountSchoolHeaderBinding
import com.tornedex.btfe.account.databinding.ViewCoordinatorAccountSchoolItemBinding
import com.tornedex.btfe.account.databinding.ViewCoordinatorSupportedSchoolHeaderBinding
import com.tornedex.btfe.extensions.applyTextAppearance
import com.tornedex.btfe.extensions.requirecontext.contextOf
import com.tornedex.btfe.extensions.requirecontext.layoutInflater
import com.tornedex.btfe.extensions.requirecontext.requireClicks
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

sealed class SchoolRowHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself, while
     * parent is still passed so its layout params are used.
     */
    class CoordinatorHeaderHolder(parent: ViewGroup) : SchoolRowHolder(
        binding = ViewCoordinatorAccountSchoolHeaderBinding.inflate(parent.layoutInflater, parent, false)
    ) {

        /**
         * Sets only fixed string resources, so the result is the same at every position.
         */
        fun bind(holder: CoordinatorHeaderHolder) = with(holder) {
            (binding as ViewCoordinatorAccountSchoolHeaderBinding).coordinatorSchoolTitle.setText(R.string.coordinator_account_school_title)
            (binding as ViewCoordinatorAccountSchoolHeaderBinding).coordinatorSchoolCaption.setText(R.string.coordinator_account_school_caption)
        }
    }

    class SupportedSchoolsHeaderHolder(parent: ViewGroup) : SchoolRowHolder(
        binding = ViewCoordinatorSupportedSchoolHeaderBinding.inflate(parent.layoutInflater, parent, false)
    ) {

        fun bind(holder: SupportedSchoolsHeaderHolder) = with(holder) {
            (binding as ViewCoordinatorSupportedSchoolHeaderBinding).supportedSchoolTitle.setText(R.string.supported_school_caption_title)
            (binding as ViewCoordinatorSupportedSchoolHeaderBinding).supportedSchoolCaption.setText(R.string.supported_school_caption)
        }
    }

    class CoordinatorSchoolHolder(parent: ViewGroup) : SchoolRowHolder(
        binding = ViewCoordinatorAccountSchoolItemBinding.inflate(parent.layoutInflater, parent, false)
    ) {

        /**
         * With a null school the badge is hidden and the name is cleared. The address is cleared
         * as well.
         */
        fun bind(holder: CoordinatorSchoolHolder, item: SchoolRow.CoordinatorSchoolRow) = with(holder) {
            with(binding as ViewCoordinatorAccountSchoolItemBinding) {
                schoolInNeedBadge.isVisible = item.school?.isTitle1 == true
                schoolName.text = item.school?.name
                val address = item.school?.address
                schoolAddress.text = address?.let { "${it.city}, ${it.state}" }
            }
        }
    }

    class SupportedSchoolHolder(parent: ViewGroup) : SchoolRowHolder(
        binding = CoordinatorSupportedSchoolItemBinding.inflate(parent.layoutInflater, parent, false)
    ) {

        fun bind(
            holder: SupportedSchoolHolder,
            item: SchoolRow.SupportedSchoolRow,
            eventRelay: PublishRelay<CoordinatorAccountAction>,
            subscriptions: CompositeDisposable
        ) = with(holder) {
            with(binding as CoordinatorSupportedSchoolItemBinding) {
                schoolInNeedBadge.isVisible = item.school.isTitle1 == true
                schoolName.text = item.school.name
                schoolAddress.text = "${item.school.address.city}, ${item.school.address.state}"
                // Each bind makes a new subscription in which a click maps to
                // CoordinatorAccountSignUpClicked and flows straight into eventRelay. Its
                // Disposable goes into subscriptions, so disposing or clearing that composite is
                // what stops it.
                signUpButton
                    .requireClicks { CoordinatorAccountAction.CoordinatorAccountSignUpClicked(item.school, item.currentCoordinatorSchool) }
                    .subscribe(eventRelay)
                    .addTo(subscriptions)

                // The spinner keeps its space while hidden so the row does not resize
                spinner.isInvisible = !item.schoolSubmitLoading
                // When schoolSubmitLoading is true the spinner replaces the button, and the hidden
                // button keeps its space and takes no taps.
                signUpButton.isInvisible = item.schoolSubmitLoading
            }
        }
    }

    class ManageSchoolsLinkHolder(parent: ViewGroup) : SchoolRowHolder(
        binding = ManageSchoolsBinding.inflate(parent.layoutInflater, parent, false)
    ) {

        fun bind(holder: ManageSchoolsLinkHolder, eventRelay: PublishRelay<CoordinatorAccountAction>) = with(holder) {
            // Builds the same footer text and link style as ChooseSchoolAdapter.bindFooter, but
            // reports the tap as CoordinatorAccountAction.ManageSchoolsClicked.
            val footerSpannable = SpannableString(contextOf(binding).getString(R.string.coordinator_footer_text))
            footerSpannable.applyTextAppearance(
                context = (binding as ManageSchoolsBinding).textView.context,
                sectionToStyle = contextOf(binding).getString(R.string.coordinator_footer_text_spannable),
                textAppearanceResId = R.style.ManageSchoolsLinkStyle
            )
            (binding as ManageSchoolsBinding).textView.setText(footerSpannable, TextView.BufferType.SPANNABLE)
            (binding as ManageSchoolsBinding).textView.setOnClickListener {
                // The whole TextView is clickable, not just the styled section, and each bind
                // replaces the listener.
                eventRelay.accept(CoordinatorAccountAction.ManageSchoolsClicked)
            }
        }
    }
}
