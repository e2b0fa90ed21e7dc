/*
 * Shows coordinator and supported schools as one RecyclerView list of SchoolRow entries and
 * reports taps as CoordinatorAccountAction events. A row's class sets its view type, that type
 * picks the holder class at creation, and binding dispatches on the holder and casts the row to
 * match. Supported-school and manage-schools holders get the private relay to push clicks.
 * Supported-school holders also get the shared disposables, which the owner empties with
 * clearDisposables.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.account.ui.adapter.SchoolRow.CoordinatorSchoolHeaderRow
import com.tornedex.btfe.account.ui.adapter.SchoolRow.CoordinatorSchoolRow
import com.tornedex.btfe.account.ui.adapter.SchoolRow.ManageSchoolsLinkRow
import com.tornedex.btfe.account.ui.adapter.SchoolRow.SupportedSchoolRow
import com.tornedex.btfe.account.ui.adapter.SchoolRow.SupportedSchoolsHeaderRow
import com.tornedex.btfe.account.ui.adapter.SchoolRowHolder.CoordinatorHeaderHolder
import com.tornedex.btfe.account.ui.adapter.SchoolRowHolder.CoordinatorSchoolHolder
import com.tornedex.btfe.account.ui.adapter.SchoolRowHolder.ManageSchoolsLinkHolder
import com.tornedex.btfe.account.ui.adapter.SchoolRowHolder.SupportedSchoolHolder
import com.tornedex.btfe.account.ui.adapter.SchoolRowHolder.SupportedSchoolsHeaderHolder
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CoordinatorAccountAdapter : DiffListAdapter<SchoolRow, RecyclerView.ViewHolder>() {
    /**
     * clear() disposes everything it holds but stays usable for later binds, unlike dispose().
     */
    val disposables = CompositeDisposable()
    private val clickRelay: PublishRelay<CoordinatorAccountAction> = PublishRelay.create()

    /**
     * hide() stops subscribers from pushing events; a PublishRelay delivers only the clicks made
     * after someone subscribes.
     */
    val clicks: Observable<CoordinatorAccountAction> = clickRelay.hide()

    /**
     * Exhaustive over SchoolRow, so a new row subclass fails to compile here until it gets a type;
     * object rows match by equality.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        CoordinatorSchoolHeaderRow -> COORDINATOR_HEADER_VIEW_TYPE
        is CoordinatorSchoolRow -> COORDINATOR_SCHOOL_VIEW_TYPE
        ManageSchoolsLinkRow -> MANAGE_SCHOOLS_LINK_VIEW
        SupportedSchoolsHeaderRow -> SUPPORTED_SCHOOLS_HEADER_VIEW_TYPE
        is SupportedSchoolRow -> SUPPORTED_SCHOOL_VIEW_TYPE
    }

    fun clearDisposables() = disposables.clear()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns SchoolRowHolder subclasses.
        bindHolder(holder as SchoolRowHolder, position)
    }

    fun bindHolder(holder: SchoolRowHolder, position: Int) {
        val item = getItem(position)

        // Each cast relies on the holder having come from this row's view type, e.g. a
        // SupportedSchoolRow gives type 3, which creates a SupportedSchoolHolder.
        when (holder) {
            is CoordinatorHeaderHolder -> holder.bind(holder)
            is CoordinatorSchoolHolder -> holder.bind(holder, item as CoordinatorSchoolRow)
            is SupportedSchoolsHeaderHolder -> holder.bind(holder)
            is SupportedSchoolHolder -> holder.bind(holder, item as SupportedSchoolRow, clickRelay, disposables)
            is ManageSchoolsLinkHolder -> holder.bind(holder, clickRelay)
        }
    }

    /**
     * Must mirror getItemViewType; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolRowHolder = when (viewType) {
        COORDINATOR_HEADER_VIEW_TYPE -> CoordinatorHeaderHolder(parent)
        COORDINATOR_SCHOOL_VIEW_TYPE -> CoordinatorSchoolHolder(parent)
        SUPPORTED_SCHOOLS_HEADER_VIEW_TYPE -> SupportedSchoolsHeaderHolder(parent)
        SUPPORTED_SCHOOL_VIEW_TYPE -> SupportedSchoolHolder(parent)
        MANAGE_SCHOOLS_LINK_VIEW -> ManageSchoolsLinkHolder(parent)
        else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }

    companion object {
        private const val COORDINATOR_HEADER_VIEW_TYPE = 0
        private const val COORDINATOR_SCHOOL_VIEW_TYPE = 1
        private const val SUPPORTED_SCHOOLS_HEADER_VIEW_TYPE = 2
        private const val SUPPORTED_SCHOOL_VIEW_TYPE = 3
        private const val MANAGE_SCHOOLS_LINK_VIEW = 4
    }
}
