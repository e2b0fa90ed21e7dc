package com.tornedex.btfe.missingearnings.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class ReportMissingEarningsAdapter : DiffListAdapter<ReportMissingEarningsAdapterItem, ItemViewHolder<*>>(
		object : DiffUtil.ItemCallback<ReportMissingEarningsAdapterItem>() {
			override fun areItemsTheSame(
					oldItem: ReportMissingEarningsAdapterItem,
					newItem: ReportMissingEarningsAdapterItem
			): Boolean = oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass


			override fun areContentsTheSame(
					oldItem: ReportMissingEarningsAdapterItem,
					newItem: ReportMissingEarningsAdapterItem
			): Boolean = oldItem == newItem
		}
) {
	// The event relay will listen to different events and send them up the stack.
	private val eventRelay: PublishRelay<AdapterEvent> = PublishRelay.create()
	// hide() hands out a read-only Observable, so subscribers cannot push events into the relay.
	val events: Observable<AdapterEvent> = eventRelay.hide()

	// The disposables will be the disposables to be cleared when the adapter detaches from recycler.
	private val disposables = CompositeDisposable()

	/**
	 * Needed to differentiate different view types for the recycler.
	 * Maps each item type to its view type.
	 */
	override fun getItemViewType(position: Int): Int {
		// These numbers must match the mapping in onCreateViewHolder. The when covers the whole
		// sealed class, so a new row type will not compile until it is mapped here.
		return when (getItem(position)) {
			is ReportMissingEarningsAdapterItem.AddMessageSwitchRow -> 0
			is ReportMissingEarningsAdapterItem.AddMessageFieldRow -> 1
			is ReportMissingEarningsAdapterItem.CreditedRow -> 2
			is ReportMissingEarningsAdapterItem.DescriptionRow -> 3
			is ReportMissingEarningsAdapterItem.HeaderRow -> 4
			is ReportMissingEarningsAdapterItem.UncreditedRow -> 5
		}
	}

	/**
	 * Fires a ResettableRowSwiped event when a swipe happens on a row.
	 * Swipe represents the action of resetting the row.
	 */
	fun emitRowSwiped(viewHolder: RecyclerView.ViewHolder) {
		// Only pending holders can be reset by a swipe. A swipe on any other holder is logged and
		// ignored.
		if (viewHolder !is ItemViewHolder.PendingViewHolder) {
			Timber.w("Viewholder/item type mismatch. Expected CreditedRedesignRow but type was ${viewHolder.javaClass}")
		} else if (viewHolder.bindingAdapterPosition >= 0) {
			val adapterItem = getItem(viewHolder.bindingAdapterPosition)

			eventRelay.accept(AdapterEvent.ResettableRowSwiped(adapterItem.id))
		}
	}

	/**
	 * Clears the disposables once the adapter gets detached from the recycler.
	 */
	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)

		// clear() rather than dispose() leaves the composite usable if the adapter is attached
		// again.
		disposables.clear()
	}

	/**
	 * Refreshes the enabled state of the message field.
	 */
	override fun onViewAttachedToWindow(holder: ItemViewHolder<*>) {
		// The super call happens inside refreshEnabledState, so it still runs exactly once per
		// attach.
		refreshEnabledState(holder)
	}

	/**
	 * Binds the item at the given position to the holder.
	 */
	override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
		bindRow(holder, position)
	}

	/**
	 * bindRow binds the item at the given position to the view holder matching its type.
	 */
	fun bindRow(holder: ItemViewHolder<*>, position: Int) {
		val item = getItem(position)

		// The casts assume each holder was created from its item's view type. A mismatch throws
		// ClassCastException.
		when (holder) {
			is ItemViewHolder.CheckboxViewHolder -> holder.bindItem(item as ReportMissingEarningsAdapterItem.AddMessageSwitchRow, eventRelay)
			is ItemViewHolder.MessageViewHolder -> holder.bindItem(
					item as ReportMissingEarningsAdapterItem.AddMessageFieldRow,
					eventRelay,
					disposables
			)
			is ItemViewHolder.PlainViewHolder -> {
				// Do nothing.
			}
			is ItemViewHolder.PendingViewHolder -> holder.bindItem(item as ReportMissingEarningsAdapterItem.CreditedRow, eventRelay)
			is ItemViewHolder.ProductViewHolder -> holder.bindItem(item as ReportMissingEarningsAdapterItem.UncreditedRow, eventRelay)
			is ItemViewHolder.TextViewHolder -> holder.bindItem(item as ReportMissingEarningsAdapterItem.HeaderRow)
		}
	}

	/**
	 * refreshEnabledState manually disables and reenables the message field.
	 */
	fun refreshEnabledState(holder: ItemViewHolder<*>) {
		// The super hook runs here because onViewAttachedToWindow delegates to this method.
		super.onViewAttachedToWindow(holder)

		// Toggle the message field's enabled state after the view is attached again.
		(holder as? ItemViewHolder.MessageViewHolder)?.binding?.messageField?.apply {
			// Both assignments run back to back, so the field always ends up enabled whatever its
			// earlier state was.
			isEnabled = false
			isEnabled = true
		}
	}

	/**
	 * onCreateViewHolder creates the different view holder that the recycler will
	 * then start recycling. Uses the viewType number to match the view to create.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
		return when (viewType) {
			0 -> ItemViewHolder.CheckboxViewHolder(parent)
			1 -> ItemViewHolder.MessageViewHolder(parent)
			2 -> ItemViewHolder.PendingViewHolder(parent)
			3 -> ItemViewHolder.PlainViewHolder(parent)
			4 -> ItemViewHolder.TextViewHolder(parent)
			5 -> ItemViewHolder.ProductViewHolder(parent)
			else -> error("Unexpected view type: $viewType")
		}
	}

	companion object
}
