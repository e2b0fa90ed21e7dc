/*
 * Binds a list of header, school and footer items in a RecyclerView and turns taps into
 * SchoolsAction values on one relay. getItemViewType maps each SchoolListItem subtype to 0, 1 or
 * 2. onCreateViewHolder turns that number into a FooterViewHolder subtype, and bindItem picks the
 * bind method by holder subtype, so all three must stay in step. School rows emit
 * SchoolItemClicked with their model and the footer emits ManageSchoolsClicked, and callers
 * observe both through clicks.
 */
package com.tornedex.btfe.account.ui.adapter

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ChooseASchoolFooterBinding
import com.tornedex.btfe.account.databinding.ChooseASchoolHeaderBinding
import com.tornedex.btfe.account.databinding.ViewCoordinatorSignupSchoolBinding
import com.tornedex.btfe.extensions.applyTextAppearance
import com.tornedex.btfe.extensions.requirecontext.contextOf
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ChooseSchoolAdapter : DiffListAdapter<SchoolListItem, RecyclerView.ViewHolder>() {
    /**
     * Only this adapter pushes into the relay, and clicks exposes it through hide(). A
     * PublishRelay never terminates and sends values only to its current subscribers, so taps made
     * before anyone subscribes are lost.
     */
    private val itemClicks: PublishRelay<SchoolsAction> = PublishRelay.create()
    val clicks: Observable<SchoolsAction> = itemClicks.hide()

    /**
     * The numbers 0, 1 and 2 must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SchoolListItem.HeaderItem -> 0
            is SchoolListItem.SchoolItem -> 1
            is SchoolListItem.FooterItem -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns FooterViewHolder subtypes.
        bindItem(holder as FooterViewHolder, position)
    }

    fun bindItem(holder: FooterViewHolder, position: Int) {
        val model = getItem(position)
        // For example, a SchoolItem gives type 1, type 1 creates an ErrorViewHolder, and this
        // method binds that holder with bindSchool.
        if (holder is FooterViewHolder.LoadingViewHolder) {
            bindHeader(holder)
        } else if (holder is FooterViewHolder.ErrorViewHolder) {
            bindSchool(holder, model as SchoolListItem.SchoolItem)
        } else if (holder is FooterViewHolder.EmptyViewHolder) {
            bindFooter(holder)
        }
    }

    private fun bindHeader(holder: FooterViewHolder.LoadingViewHolder) {
        val binding = (holder.binding as ChooseASchoolHeaderBinding)
        binding.headerTitle.setText(R.string.coordinator_header_title)
        binding.headerBody.setText(R.string.coordinator_header_body)
    }

    fun bindSchool(holder: FooterViewHolder.ErrorViewHolder, model: SchoolListItem.SchoolItem) {
        val binding = (holder.binding as ViewCoordinatorSignupSchoolBinding)
        binding.apply {
            schoolInNeedBadge.isVisible = model.school.isTitle1 == true
            schoolName.text = model.school.name
            schoolAddress.text = "${model.school.address.city}, ${model.school.address.state}"
            // The listener is replaced on each bind, so a recycled row emits the model it shows
            // now rather than an earlier one.
            signUpButton.setOnClickListener { onSchoolClick(model, it) }
            // The spinner keeps its space while hidden so the row does not resize
            coordinatorSignUpProgressSpinner.isInvisible = !model.isLoading
            // While isLoading is true only the spinner shows, and the hidden button keeps its
            // space and takes no taps.
            signUpButton.isInvisible = model.isLoading
        }
    }

    private fun bindFooter(holder: FooterViewHolder.EmptyViewHolder) {
        val binding = (holder.binding as ChooseASchoolFooterBinding)
        // Wrapping the text in a SpannableString lets applyTextAppearance style the section given
        // by the second string resource.
        val footerSpannable = SpannableString(contextOf(binding).getString(R.string.coordinator_footer_text))
        footerSpannable.applyTextAppearance(
            context = binding.footerText.context,
            sectionToStyle = contextOf(binding).getString(R.string.coordinator_footer_text_spannable),
            textAppearanceResId = R.style.ManageSchoolsLinkStyle
        )
        binding.footerText.setText(footerSpannable, TextView.BufferType.SPANNABLE)
        // The listener sits on the whole TextView, so a tap anywhere in the footer emits
        // ManageSchoolsClicked, not only a tap on the styled section.
        binding.footerText.setOnClickListener { onFooterClick(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        // Any number other than 0, 1 or 2 throws IllegalStateException through error().
        return when (viewType) {
            0 -> FooterViewHolder.LoadingViewHolder(parent)
            1 -> FooterViewHolder.ErrorViewHolder(parent)
            2 -> FooterViewHolder.EmptyViewHolder(parent)
            else -> error("Unexpected view type: $viewType")
        }
    }

    private fun onSchoolClick(model: SchoolListItem.SchoolItem, view: View) {
        itemClicks.accept(SchoolsAction.SchoolItemClicked(model))
    }

    private fun onFooterClick(view: View) {
        itemClicks.accept(SchoolsAction.ManageSchoolsClicked)
    }

    companion object
}
