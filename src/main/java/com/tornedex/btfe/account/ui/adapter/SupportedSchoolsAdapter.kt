/*
 * Binds three fixed coordinator rows (checklist, resources and tools) and funnels their taps into
 * one CoordinatorEvent stream. getItemViewType and onCreateViewHolder share the numbers 0 to 2,
 * and each holder's bind gets this adapter's relay and CompositeDisposable. Subscriptions added
 * during binds stay in the composite until clearSubscriptions runs.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SupportedSchoolsAdapter : DiffListAdapter<CoordinatorRow, RecyclerView.ViewHolder>() {
    /**
     * Passed to every holder's bind.
     */
    private val subscriptions = CompositeDisposable()
    private val eventRelay: PublishRelay<CoordinatorEvent> = PublishRelay.create()
    val events: Observable<CoordinatorEvent> = eventRelay.hide()

    override fun getItemViewType(position: Int): Int {
        // The numbers here must match onCreateViewHolder.
        return when (getItem(position)) {
            CoordinatorRow.CoordinatorChecklistRow -> 0
            CoordinatorRow.CoordinatorResourcesRow -> 1
            CoordinatorRow.CoordinatorToolsRow -> 2
        }
    }

    fun clearSubscriptions() {
        // clear() disposes everything held but leaves the composite usable for later binds, unlike
        // dispose().
        subscriptions.clear()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns CoordinatorRowHolder subtypes.
        bindItem(holder as CoordinatorRowHolder, position)
    }

    fun bindItem(holder: CoordinatorRowHolder, position: Int) {
        val item = getItem(position)
        // All three branches pass the same relay and composite, so events from any row arrive on
        // events.
        if (holder is CoordinatorRowHolder.CoordinatorChecklistRowHolder) {
            holder.bind(holder, eventRelay, subscriptions)
        } else if (holder is CoordinatorRowHolder.CoordinatorResourcesRowHolder) {
            holder.bind(holder, eventRelay, subscriptions)
        } else if (holder is CoordinatorRowHolder.CoordinatorToolsRowHolder) {
            holder.bind(holder, eventRelay, subscriptions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoordinatorRowHolder {
        return when (viewType) {
            0 -> CoordinatorRowHolder.CoordinatorChecklistRowHolder(parent)
            1 -> CoordinatorRowHolder.CoordinatorResourcesRowHolder(parent)
            2 -> CoordinatorRowHolder.CoordinatorToolsRowHolder(parent)
            else -> error("Unexpected viewType: $viewType")
        }
    }

    companion object
}
