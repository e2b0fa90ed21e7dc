/*
 * Shows a retailer selection list made of header rows and retailer rows with checkboxes. The
 * selection lives on the mutable RetailerRow objects in currentList. A click flips the row's
 * state, updates the checkbox and the accessibility text, and emits a RetailerToggleTouched
 * through a relay. selectedRetailers and unselectedRetailers read that state back as retailer ids.
 * Each bound retailer holder owns one click subscription in rowClickDisposables; binding again
 * replaces it and recycling disposes it.
 */
package com.tornedex.btfe.home.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.FeedSettingsHeaderBinding
import com.tornedex.btfe.home.databinding.RetailerCellBinding
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class FeedSettingsAdapter :
    DiffListAdapter<FeedSettingsItem, BindingViewHolder>(object : DiffUtil.ItemCallback<FeedSettingsItem>() {
        /**
         * Uses full equality, which for RetailerRow includes retailer and isSelected, so a row
         * whose selection differs between the old and new list is not treated as the same item.
         */
        override fun areItemsTheSame(
            oldItem: FeedSettingsItem,
            newItem: FeedSettingsItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: FeedSettingsItem,
            newItem: FeedSettingsItem
        ): Boolean {
            // Always false, so every item matched as the same is rebound each time a new list is
            // submitted.
            return false
        }
    }) {

    private val retailerToggleClicks = PublishRelay.create<RetailerToggleTouched>()

    // Keyed by holder instance, so one holder has at most one live click subscription.
    private val rowClickDisposables = mutableMapOf<BindingViewHolder, Disposable>()

    companion object

    val retailerToggles: Observable<RetailerToggleTouched> = retailerToggleClicks.hide()

    // Reads the rows from currentList, which clicks change in place; with row A selected and row B
    // not, this gives [A's retailer id] and unselectedRetailers gives [B's].
    val selectedRetailers
        get() = currentList.filter { it is FeedSettingsItem.RetailerRow && it.isSelected }
            .map { (it as FeedSettingsItem.RetailerRow).retailer.id }

    val unselectedRetailers
        get() = currentList.filter { it is FeedSettingsItem.RetailerRow && !it.isSelected }
            .map { (it as FeedSettingsItem.RetailerRow).retailer.id }

    // These two numbers must match the branches in onCreateViewHolder, where 101 creates the
    // header holder and 102 the retailer holder.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeedSettingsItem.HeaderRow -> 101
            is FeedSettingsItem.RetailerRow -> 102
        }
    }

    // The casts depend on that pairing: HomeItemViewHolder only ever holds a HeaderRow and
    // FeedItemViewHolder only a RetailerRow.
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is BindingViewHolder.FeedItemViewHolder -> bindRetailerRow(
                holder, item
                    as FeedSettingsItem.RetailerRow
            )
            is BindingViewHolder.HomeItemViewHolder -> bindHeaderRow(
                holder, item
                    as FeedSettingsItem.HeaderRow
            )
        }
    }

    private fun bindHeaderRow(
        holder: BindingViewHolder.HomeItemViewHolder,
        item: FeedSettingsItem.HeaderRow
    ) {
        (holder.binding as FeedSettingsHeaderBinding).sectionHeader.setText(item.headerText)
    }

    private fun bindRetailerRow(
        holder: BindingViewHolder.FeedItemViewHolder,
        row: FeedSettingsItem.RetailerRow
    ) {
        val binding = holder.binding as RetailerCellBinding

        val retailer = row.retailer

        // Load Retailer logo
        retailer.logo?.let {
            // The URL is trimmed before loading; when logo is null the image is cleared, so a
            // recycled view does not keep showing the previous retailer's logo.
            Glide.with(binding.root)
                .load(it.trim())
                .circleCrop()
                .into(binding.retailerLogo)
        } ?: binding.retailerLogo.setImageDrawable(null)

        binding.retailerName.text = retailer.name
        // The offer count is passed twice: once to choose the plural form and once as the format
        // argument.
        binding.offerInfo.text = binding.root.resources.getQuantityString(
            R.plurals.home_feed_bonus_offer_count,
            retailer.activeBonusOfferCount,
            retailer.activeBonusOfferCount
        )

        binding.retailerCheckbox.run {
            // The selection is shown through the view's selected state, and the click handler
            // below reads its next value from that same flag.
            isSelected = row.isSelected
        }

        // The description is rebuilt on every bind so that it matches the state of the row now
        // shown.
        announceSelection(binding.root, row)

        // Disposes any subscription left from this holder's earlier bind, so it no longer points
        // at the row shown before.
        rowClickDisposables.remove(holder)?.dispose()
        // The relay acts as the consumer, so each mapped toggle is pushed into
        // retailerToggleClicks.
        rowClickDisposables[holder] = binding.layout.clicks()
            .throttleClicks()
            .map {
                // Flips the flag read from the view, then writes it into the row itself;
                // selectedRetailers sees the change without a new list being submitted.
                val nextSelected = !binding.retailerCheckbox.isSelected
                row.isSelected = nextSelected
                binding.retailerCheckbox.isSelected = nextSelected
                announceSelection(binding.root, row)
                // Announces only after announceSelection has rewritten the content description, so
                // the spoken text carries the new state.
                binding.root.announceForAccessibility(binding.root.contentDescription)
                RetailerToggleTouched(nextSelected, row.retailer)
            }
            .subscribe(retailerToggleClicks)
    }

    // Joins the name, the plural offer-count text and the selected or not-selected text with ", ",
    // giving text of the form "name, count text, state text". The list always has three entries,
    // so reduce never sees an empty list. A null name becomes an empty first part, and the text
    // then starts with ", ".
    private fun announceSelection(
        view: View,
        row: FeedSettingsItem.RetailerRow
    ) {
        val retailerActiveBonusOffers = view.resources.getQuantityString(
            R.plurals.home_feed_bonus_offer_count,
            row.retailer.activeBonusOfferCount,
            row.retailer.activeBonusOfferCount
        )
        val selectStateDesc = view.resources.getString(
            if (row.isSelected) com.tornedex.btfe.R.string.checkbox_selected_content_desc
            else com.tornedex.btfe.R.string.checkbox_not_selected_content_desc
        )

        val resultStringReduced = listOf(
            row.retailer.name ?: "",
            retailerActiveBonusOffers,
            selectStateDesc,
        ).reduce { acc, s -> "$acc, $s" }

        view.contentDescription = resultStringReduced
    }

    // Drops this holder's click subscription and its map entry; header holders have no entry, so
    // remove returns null and nothing is disposed.
    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        rowClickDisposables.remove(holder)?.dispose()
    }

    // Numbers come from getItemViewType; any other value throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            101 -> BindingViewHolder.HomeItemViewHolder(parent)
            102 -> BindingViewHolder.FeedItemViewHolder(parent)
            else -> throw IllegalStateException("View type unrecognized")
        }
    }
}
