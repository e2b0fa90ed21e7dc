/*
 * Shows a list of PartnerListRow values as a header, partner rows and a footer. Each row subtype
 * maps to a view-type number, and onCreateViewHolder turns that number back into a holder. Only
 * partner holders receive data on bind. Partner holders push taps into clickRelay, and other code
 * reads them through clicks.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

internal class ConnectedAccountsAdapter : DiffListAdapter<PartnerListRow, RecyclerView.ViewHolder>() {
    private val clickRelay = PublishRelay.create<Partner>()

    /**
     * hide() exposes the relay only as an Observable, so outside code can observe taps but cannot
     * push fake ones.
     */
    val clicks: Observable<Partner> = clickRelay.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerListViewHolder {
        return when (viewType) {
            0 -> PartnerListViewHolder.HeaderViewHolder(parent)
            1 -> PartnerListViewHolder.FooterViewHolder(parent)
            // Only partner rows get the relay, so they are the only rows whose taps reach clicks.
            2 -> PartnerListViewHolder.PartnerRowViewHolder(parent, clickRelay)
            else -> throw IllegalStateException("Unexpected view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PartnerListViewHolder, position)
    }

    fun bindItem(holder: PartnerListViewHolder, position: Int) {
        when (holder) {
            is PartnerListViewHolder.HeaderViewHolder,
            is PartnerListViewHolder.FooterViewHolder -> return
            is PartnerListViewHolder.PartnerRowViewHolder -> holder.bind(
                getItem(position) as PartnerListRow.PartnerItem
            )
        }
    }

    /**
     * These numbers must match the ones in onCreateViewHolder; for example, a FooterRow gives 1,
     * which creates a FooterViewHolder. If the two disagree, the cast in bindItem fails.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PartnerListRow.HeaderRow -> 0
            is PartnerListRow.FooterRow -> 1
            is PartnerListRow.PartnerItem -> 2
        }
    }

    companion object {
        internal const val viewPoolSize = 8
    }
}
