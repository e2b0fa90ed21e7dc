/*
 * Builds and binds the view holders for the coordinator dashboard's three rows, with one subclass
 * per row kind, each inflating its own layout binding into the parent. A caller creates the holder
 * and then calls bind, which fills in the row's visuals and wires its taps into a shared
 * PublishRelay of CoordinatorEvent. Every subscription made in bind goes into the
 * CompositeDisposable passed in, so the caller decides when the click streams are released.
 */
package com.tornedex.btfe.account.ui.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.CoordinatorLinkRowBinding
import com.tornedex.btfe.account.databinding.ViewHolderCoordinatorChecklistBinding
import com.tornedex.btfe.account.databinding.ViewHolderCoordinatorDashboardRowBinding
import com.tornedex.btfe.extensions.requirecontext.clicks
import com.tornedex.btfe.extensions.requirecontext.requireContext
import com.tornedex.btfe.ui.common.BindingViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

sealed class CoordinatorRowHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
    class CoordinatorChecklistRowHolder(parent: ViewGroup) :
        CoordinatorRowHolder(
            ViewHolderCoordinatorChecklistBinding.inflate(parent.requireContext(), parent, false)
        ) {
        /**
         * Each call subscribes again and adds to subscriptions, so rebinding without clearing that
         * container leaves earlier click streams still forwarding into eventRelay.
         */
        fun bind(
            holder: CoordinatorChecklistRowHolder,
            eventRelay: PublishRelay<CoordinatorEvent>,
            subscriptions: CompositeDisposable
        ) {
            // The cast matches the binding inflated in this class's constructor; passing a holder
            // whose binding is of another type would throw ClassCastException here.
            with(holder.binding as ViewHolderCoordinatorChecklistBinding) {
                // The card and the link button send the same event, merged so that one
                // subscription forwards a tap on either into eventRelay.
                Observable.mergeArray(
                    checklistCard.clicks { CoordinatorEvent.CoordinatorChecklistClicked },
                    linkButton.clicks { CoordinatorEvent.CoordinatorChecklistClicked }
                ).subscribe(eventRelay)
                    .addTo(subscriptions)
            }
        }
    }

    class CoordinatorToolsRowHolder(parent: ViewGroup) :
        CoordinatorRowHolder(
            ViewHolderCoordinatorDashboardRowBinding.inflate(parent.requireContext(), parent, false)
        ) {
        fun bind(
            holder: CoordinatorToolsRowHolder,
            eventRelay: PublishRelay<CoordinatorEvent>,
            subscriptions: CompositeDisposable
        ) {
            with(holder.binding as ViewHolderCoordinatorDashboardRowBinding) {
                val toolsColor =
                    root.context.getColorStateList(R.color.coordinator_tools)
                rowCard.setCardBackgroundColor(toolsColor)
                // Clickable and focusable, together with the ripple foreground, give the card
                // touch feedback; here the card is the only click source, unlike the other two
                // rows.
                rowCard.isClickable = true
                rowCard.isFocusable = true
                rowCard.foreground = ContextCompat.getDrawable(holder.itemView.context, R.drawable.coordinator_dashboard_tools_ripple)
                rowImg.setImageResource(R.drawable.ic_coordinator_tools)
                rowTitle.setText(R.string.coordinator_dashboard_tools_title)
                rowDesc.setText(R.string.coordinator_dashboard_tools_desc)
                rowCard.clicks { CoordinatorEvent.CoordinatorToolsClicked }
                    .subscribe(eventRelay)
                    .addTo(subscriptions)
            }
        }
    }

    class CoordinatorResourcesRowHolder(parent: ViewGroup) :
        CoordinatorRowHolder(
            CoordinatorLinkRowBinding.inflate(parent.requireContext(), parent, false)
        ) {
        fun bind(
            holder: CoordinatorResourcesRowHolder,
            eventRelay: PublishRelay<CoordinatorEvent>,
            subscriptions: CompositeDisposable
        ) {
            with(holder.binding as CoordinatorLinkRowBinding) {
                val resourcesColor =
                    root.context.getColorStateList(R.color.coordinator_resources)
                cardView.setCardBackgroundColor(resourcesColor)
                rowImg.setImageResource(R.drawable.ic_coordinator_resources)
                rowTitle.setText(R.string.coordinator_dashboard_resources_title)
                rowDesc.setText(R.string.coordinator_dashboard_resources_desc)
                // As in the checklist row, the card and the link button both yield
                // CoordinatorResourcesClicked through one merged subscription.
                Observable.mergeArray(
                    cardView.clicks { CoordinatorEvent.CoordinatorResourcesClicked },
                    linkButton.clicks { CoordinatorEvent.CoordinatorResourcesClicked }
                ).subscribe(eventRelay)
                    .addTo(subscriptions)
            }
        }
    }
}
