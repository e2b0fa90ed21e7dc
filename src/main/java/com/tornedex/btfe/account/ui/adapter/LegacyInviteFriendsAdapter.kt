/*
 * Renders a referral screen's rows in a RecyclerView: each ReferralsRow subtype maps to a view
 * type, which picks its view holder, and binding then fills that holder from the row. Every button
 * click is turned into an InviteFriendsAdapterEvent and pushed into one shared relay, which
 * callers observe through clicks. Click subscriptions are tracked per holder in a
 * CompositeDisposable nested inside one parent composite. A rebind disposes the holder's old
 * subscriptions before adding new ones, and clearDisposables drops them all.
 */
package com.tornedex.btfe.account.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.tornedex.btfe.R.color
import com.tornedex.btfe.account.R.string
import com.tornedex.btfe.extensions.requirecontext.viewClicks
import com.tornedex.btfe.ui.common.DiffListAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class LegacyInviteFriendsAdapter : DiffListAdapter<ReferralsRow, ReferralsViewHolder<*>>() {

    /**
     * Parent of every per-holder composite, so clearing it disposes every click subscription the
     * adapter has made.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives events from every bound row; as a publish relay it delivers only to observers
     * subscribed at click time and keeps no past events.
     */
    private val clickRelay = PublishRelay.create<InviteFriendsAdapterEvent>()
    /**
     * The holder's current composite, replaced on each bind; the bind helpers read it with
     * getValue, so an entry must exist before they run.
     */
    private val holderDisposables = HashMap<ReferralsViewHolder<*>, CompositeDisposable>()

    /**
     * hide() exposes the relay as a plain Observable, so outside code can observe events but not
     * emit them.
     */
    val clicks: Observable<InviteFriendsAdapterEvent> = clickRelay.hide()

    /**
     * clear() disposes the contained subscriptions but leaves the composite usable, so later binds
     * keep working and simply create fresh per-holder entries.
     */
    fun clearDisposables() {
        disposables.clear()
        holderDisposables.clear()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it must cover every ReferralsRow subtype, and a new subtype
        // will not compile until it is mapped here.
        return when (getItem(position)) {
            is ReferralsRow.CodeCardRow -> VIEW_TYPE_CODE_CARD
            is ReferralsRow.DescriptionRow -> VIEW_TYPE_DESCRIPTION_CARD
            is ReferralsRow.HowItWorksRow -> VIEW_TYPE_HOW_IT_WORKS_CARD
            is ReferralsRow.MainHeaderRow -> VIEW_TYPE_MAIN_HEADER_ROW
            is ReferralsRow.ReferralStatusRow -> VIEW_TYPE_REFERRAL_STATUS_CARD
            is ReferralsRow.ReferralsEmptyRow -> VIEW_TYPE_REFERRALS_EMPTY
            is ReferralsRow.ReferralsHeaderRow -> VIEW_TYPE_REFERRALS_HEADER
            is ReferralsRow.ReferralsSkeletonRow -> VIEW_TYPE_REFERRALS_SKELETON
            is ReferralsRow.ShareRow -> VIEW_TYPE_SHARE_ROW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralsViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_CODE_CARD -> ReferralsViewHolder.CodeCardViewHolder(parent)
            VIEW_TYPE_DESCRIPTION_CARD -> ReferralsViewHolder.DescriptionViewHolder(parent)
            VIEW_TYPE_HOW_IT_WORKS_CARD -> ReferralsViewHolder.HowItWorksViewHolder(parent)
            VIEW_TYPE_MAIN_HEADER_ROW -> ReferralsViewHolder.MainHeaderViewHolder(parent)
            VIEW_TYPE_REFERRAL_STATUS_CARD -> ReferralsViewHolder.ReferralStatusViewHolder(parent)
            VIEW_TYPE_SHARE_ROW -> ReferralsViewHolder.ShareViewHolder(parent)
            VIEW_TYPE_REFERRALS_EMPTY -> ReferralsViewHolder.ReferralsEmptyViewHolder(parent)
            VIEW_TYPE_REFERRALS_HEADER -> ReferralsViewHolder.ReferralsHeaderViewHolder(parent)
            VIEW_TYPE_REFERRALS_SKELETON -> ReferralsViewHolder.ReferralsSkeletonViewHolder(parent)
            else -> error("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ReferralsViewHolder<*>, position: Int) {
        val item = getItem(position)
        // CompositeDisposable.remove also disposes what it removes, so a recycled holder stops
        // emitting events from its previous row, such as a ReferralEvent carrying an old id.
        holderDisposables.remove(holder)?.let { disposables.remove(it) }
        holderDisposables[holder] = CompositeDisposable().also { disposables.add(it) }
        // The casts rely on getItemViewType and onCreateViewHolder matching row type to holder
        // type, and a mismatch throws ClassCastException. Main header, empty, referrals header and
        // skeleton holders fall into else and get no data.
        when (holder) {
            is ReferralsViewHolder.CodeCardViewHolder -> {
                bindCodeCard(holder, item as ReferralsRow.CodeCardRow)
            }
            is ReferralsViewHolder.DescriptionViewHolder -> {
                bindDescriptionRow(holder, item as ReferralsRow.DescriptionRow)
            }
            is ReferralsViewHolder.HowItWorksViewHolder -> {
                bindHowItWorksRow(holder, item as ReferralsRow.HowItWorksRow)
            }
            is ReferralsViewHolder.ReferralStatusViewHolder -> {
                bindReferralStatusRow(holder, item as ReferralsRow.ReferralStatusRow)
            }
            is ReferralsViewHolder.ShareViewHolder -> {
                bindShareRow(holder, item as ReferralsRow.ShareRow)
            }
            else -> { }
        }
    }

    private fun bindCodeCard(holder: ReferralsViewHolder.CodeCardViewHolder, row: ReferralsRow.CodeCardRow) {
        // isInvisible keeps the real views' space, while the skeleton views use isVisible and are
        // removed from the layout when hidden.
        holder.binding.referralCodeLabel.isInvisible = row.showSkeleton
        holder.binding.referralCode.isInvisible = row.showSkeleton
        holder.binding.referralCode.text = row.codeToDisplay
        holder.binding.copyButton.isInvisible = row.showSkeleton
        holder.binding.copyButton.isClickable = !row.showSkeleton
        holder.binding.referralCodeLabelSkeleton.isVisible = row.showSkeleton
        holder.binding.referralCodeSkeleton.isVisible = row.showSkeleton

        // While the skeleton shows, no click subscription is made and the holder's composite stays
        // empty.
        if (!row.showSkeleton) {
            holder.binding.copyButton.viewClicks { InviteFriendsAdapterEvent.CopyButtonEvent }.subscribe(clickRelay).addTo(holderDisposables.getValue(holder))
        }
    }

    private fun bindDescriptionRow(
        holder: ReferralsViewHolder.DescriptionViewHolder,
        row: ReferralsRow.DescriptionRow,
    ) {
        holder.binding.inviteFriendsDescription.isInvisible = row.showSkeleton
        holder.binding.descriptionSkeletonGroup.isVisible = row.showSkeleton

        holder.binding.inviteFriendsDescription.text = row.descriptionToDisplay
    }

    private fun bindHowItWorksRow(
        holder: ReferralsViewHolder.HowItWorksViewHolder,
        row: ReferralsRow.HowItWorksRow,
    ) {
        holder.binding.inviteFriendsDisclaimer.text = row.disclaimerToDisplay
        // For a null, empty or whitespace-only disclaimer the view is hidden and takes no space.
        holder.binding.inviteFriendsDisclaimer.isVisible = !row.disclaimerToDisplay.isNullOrBlank()
        // Unlike the code card and share rows, this subscription has no skeleton condition and is
        // made on every bind.
        holder.binding.howItWorksButton.viewClicks { InviteFriendsAdapterEvent.HowItWorksEvent }.subscribe(clickRelay).addTo(holderDisposables.getValue(holder))
    }

    private fun bindReferralStatusRow(
        holder: ReferralsViewHolder.ReferralStatusViewHolder,
        row: ReferralsRow.ReferralStatusRow,
    ) {
        val context = holder.binding.root.context
        val status = row.status

        holder.binding.root.background = ContextCompat.getDrawable(context, row.backgroundResId)

        holder.binding.referralName.text = row.displayName
        holder.binding.reminderMessage.text = row.reminderMessage
        holder.binding.reminderMessage.isVisible = row.isExpanded
        holder.binding.bottomDivider.isVisible = row.showBottomDivider
        // Turns the chevron 180 degrees while the row is expanded and back to 0 when collapsed.
        holder.binding.chevron.rotation = if (row.isExpanded) 180f else 0f

        // The id is captured at bind time, and the rebind in onBindViewHolder disposes this
        // subscription before the holder shows another row.
        holder.binding.root.viewClicks { InviteFriendsAdapterEvent.ReferralEvent(row.id) }.subscribe(clickRelay).addTo(holderDisposables.getValue(holder))

        // Each branch sets the reminder views explicitly because a recycled holder may still show
        // the last row's state. For example, a SENT row bound after a PROCESSING one hides the
        // progress views and shows the completion view.
        when (status) {
            ReferralStatus.BONUS_AVAILABLE_REMINDER_AVAILABLE -> {
                holder.binding.reminderStatusRoot.isVisible = row.isExpanded
                holder.binding.reminderButton.isVisible = true
                holder.binding.reminderProgressBackground.isVisible = false
                holder.binding.reminderProgress.isVisible = false
                holder.binding.reminderComplete.isVisible = false
                holder.binding.reminderButton.viewClicks { InviteFriendsAdapterEvent.SendReminderEvent(row.id) }.subscribe(clickRelay).addTo(holderDisposables.getValue(holder))
            }

            ReferralStatus.BONUS_AVAILABLE_REMINDER_PROCESSING -> {
                holder.binding.reminderStatusRoot.isVisible = row.isExpanded
                holder.binding.reminderProgressBackground.isVisible = true
                holder.binding.reminderProgress.isVisible = true
                // Made invisible rather than gone, so the button keeps its space while the
                // progress views show.
                holder.binding.reminderButton.isInvisible = true
                holder.binding.reminderComplete.isVisible = false
                holder.binding.reminderButton.isClickable = false
            }
            ReferralStatus.BONUS_AVAILABLE_REMINDER_SENT -> {
                holder.binding.reminderStatusRoot.isVisible = row.isExpanded
                holder.binding.reminderComplete.isVisible = true
                holder.binding.reminderButton.isInvisible = true
                holder.binding.reminderProgressBackground.isVisible = false
                holder.binding.reminderProgress.isVisible = false
                holder.binding.reminderButton.isClickable = false
            }
            ReferralStatus.COMPLETE -> {
                // Hides the whole reminder area, so its child views are left as they were.
                holder.binding.reminderStatusRoot.isVisible = false
            }
            else -> { }
        }

        // Chip styling depends only on status, so it runs after the reminder views are set up,
        // whatever branch ran.
        bindStatusChip(
            holder.binding.statusChip,
            status,
            context,
        )
    }

    private fun bindShareRow(
        holder: ReferralsViewHolder.ShareViewHolder,
        row: ReferralsRow.ShareRow,
    ) {
        holder.binding.shareOptionsGroup.isInvisible = row.showSkeleton
        holder.binding.shareSkeleton.isVisible = row.showSkeleton
        holder.binding.textButton.isClickable = !row.showSkeleton
        holder.binding.emailButton.isClickable = !row.showSkeleton
        holder.binding.shareButton.isClickable = !row.showSkeleton

        if (!row.showSkeleton) {
            // The three button streams are merged into one subscription, so a single disposable in
            // the holder's composite covers all of them.
            Observable.merge(
                holder.binding.textButton.viewClicks { InviteFriendsAdapterEvent.TextButtonEvent },
                holder.binding.emailButton.viewClicks { InviteFriendsAdapterEvent.EmailButtonEvent },
                holder.binding.shareButton.viewClicks { InviteFriendsAdapterEvent.ShareButtonEvent },
            ).subscribe(clickRelay).addTo(holderDisposables.getValue(holder))
        }
    }

    private fun bindStatusChip(
        view: TextView,
        status: ReferralStatus,
        context: Context,
    ) {
        // Only COMPLETE gets the green complete style; every other status, including processing
        // and sent reminders, shows the blue bonus-available chip.
        when (status) {
            ReferralStatus.COMPLETE -> {
                view.text = context.getString(string.invite_friends_complete)
                view.setTextColor(context.getColor(color.text_success_green))
                view.backgroundTintList = context.getColorStateList(color.success_green)
            }

            else -> {
                view.text = context.getString(string.invite_friends_bonus_available)
                view.setTextColor(context.getColor(color.text_interaction_blue))
                view.backgroundTintList = context.getColorStateList(color.azure)
            }
        }
    }

    /**
     * The view type ids run from 0 to 8 and must stay distinct, because onCreateViewHolder picks a
     * holder from the id alone; the order they are declared in does not matter.
     */
    companion object {
        private const val VIEW_TYPE_MAIN_HEADER_ROW = 3

        private const val VIEW_TYPE_CODE_CARD = 0

        private const val VIEW_TYPE_SHARE_ROW = 8
        private const val VIEW_TYPE_DESCRIPTION_CARD = 1

        private const val VIEW_TYPE_HOW_IT_WORKS_CARD = 2

        private const val VIEW_TYPE_REFERRALS_HEADER = 6
        private const val VIEW_TYPE_REFERRAL_STATUS_CARD = 4

        private const val VIEW_TYPE_REFERRALS_EMPTY = 5

        private const val VIEW_TYPE_REFERRALS_SKELETON = 7
    }
}
