/*
 * Shows the user's messages in a list where a row can be tapped to open it or swiped to remove it,
 * and turns those gestures into actions on actionStream. onViewCreated routes adapter clicks
 * through MessageClickMapper and throttleClicks into actionStream, attaches the swipe handler, and
 * then sends ViewCreated with the deep-link id and whether the adapter is empty. States come back
 * through handleStateChanges, which shows the empty view, replaces the list, shows an error dialog
 * or opens a message's detail screen. A detail request that arrives before the fragment is started
 * is kept in pendingState and handed back with the next OnResume.
 */
package com.tornedex.btfe.account.ui.fragment

import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.MessageCenterBinding
import com.tornedex.btfe.account.databinding.MessageCenterMessageBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.MessageCenterAction
import com.tornedex.btfe.account.processor.MessageCenterProcessor
import com.tornedex.btfe.account.processor.MessageCenterState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.MessageCenterAdapter
import com.tornedex.btfe.account.ui.adapter.MessageCenterViewHolder
import com.tornedex.btfe.account.ui.adapter.decoration.HighlightDividerDecoration
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.dpToPx
import com.tornedex.btfe.extensions.requirecontext.showErrorDialog
import com.tornedex.btfe.extensions.throttleClicks
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

class MessageCenterFragment :
    BaseFragment<
        MessageCenterState,
        MessageCenterAction,
        MessageCenterProcessor,
        MessageCenterBinding,
        >() {
    /**
     * Travels in the fragment's arguments bundle; deepLinkMessageId is null when the screen is
     * opened without a target message.
     */
    @Parcelize
    data class MessageCenterArguments(val deepLinkMessageId: String?) : Parcelable

    companion object {
        /**
         * Stores the arguments under the same key that argumentsLazy reads, so a fragment created
         * any other way throws on its first getArgs call.
         */
        fun newInstance(deepLinkMessageId: String?) =
            MessageCenterFragment().apply {
                arguments = bundleOf(
                    "MessageCenterFragment_args" to MessageCenterArguments(deepLinkMessageId),
                )
            }
    }

    /**
     * Created once per fragment instance, so its currentList survives a view rebuild; ViewCreated
     * reports this through isEmpty.
     */
    private val adapter = MessageCenterAdapter()

    /**
     * Resolved once on first access and then cached. API 33 and up use the typed getParcelable,
     * older releases the deprecated one. A null bundle or a missing key both fall through to the
     * IllegalStateException.
     */
    private val argumentsLazy by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("MessageCenterFragment_args", MessageCenterArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<MessageCenterArguments>("MessageCenterFragment_args")
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use MessageCenterFragment.getInstance?")
    }

    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    override fun onBindView(inflater: LayoutInflater, parent: ViewGroup?) =
        MessageCenterBinding.inflate(inflater, parent, false)

    override fun handleStateChanges(state: MessageCenterState) {
        return when (state) {
            MessageCenterState.DisplayEmpty -> showEmptyState()
            is MessageCenterState.NavigateToMessageDetail -> navigateToMessageDetail(state)
            is MessageCenterState.ShowMissingMessageDialog -> showMissingMessageDialog(state)
            is MessageCenterState.UpdateAdapterList -> updateAdapterList(state)
        }
    }

    private fun attachSwipeHandler() {
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            // Drag reordering is turned off; only swipes are handled.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ) = false

            // Only message rows get the START swipe flag. Any other holder type returns 0 and
            // cannot be swiped.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                when (viewHolder) {
                    is MessageCenterViewHolder.MessageViewHolder -> makeMovementFlags(0, ItemTouchHelper.START)
                    else -> 0
                }

            // The row is not removed here. The swiped id and the adapter's current list go to
            // actionStream, and the list changes only when a later UpdateAdapterList or
            // DisplayEmpty state arrives. A position below zero means the holder is no longer
            // bound to an item, so that swipe is dropped.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when {
                    direction != ItemTouchHelper.START ||
                        viewHolder !is MessageCenterViewHolder.MessageViewHolder -> return
                    viewHolder.bindingAdapterPosition < 0 -> return
                    else -> adapter.getItem(viewHolder.bindingAdapterPosition).id
                        .also {
                            actionStream.accept(
                                MessageCenterAction.MessageRowSwiped(it, adapter.currentList),
                            )
                        }
                }
            }

            // super is not called, so the whole item view is not moved. Only messageDetailsRoot
            // follows the finger, and the delete label fades in over the first 50dp. At density 2,
            // 50dp is 100px: dX of -60 gives alpha 0.6, and dX of -150 is capped at 1. abs makes
            // the result the same whichever way the row moves.
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean,
            ) {
                when {
                    viewHolder !is MessageCenterViewHolder.MessageViewHolder -> return
                    else -> (viewHolder.binding as MessageCenterMessageBinding).also {
                        val context = requireContext()
                        it.messageDeleteText.alpha = minOf(abs(dX / context.dpToPx(50)), 1f)
                        it.messageDetailsRoot.translationX = dX
                    }
                }
            }
        }).attachToRecyclerView(viewBinding.messageCenterRecyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarHost)?.setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(getString(R.string.message_center_title)),
        )

        // Each tapped Message becomes a MessageClicked action and passes through throttleClicks
        // before it reaches actionStream. The subscription is added to subscriptions.
        adapter.clicks.map(MessageClickMapper)
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        viewBinding.messageCenterRecyclerView.adapter = adapter

        // If the divider drawable cannot be resolved, the list is shown with no decoration.
        ContextCompat.getDrawable(requireContext(), com.tornedex.btfe.R.drawable.divider_drawable_left_pad_thin)?.let {
            viewBinding.messageCenterRecyclerView.addItemDecoration(
                HighlightDividerDecoration(it),
            )
        }

        attachSwipeHandler()

        // Sent last, after the RecyclerView has its adapter and touch helper. isEmpty is true on
        // first creation and false when the view is rebuilt while the adapter still holds its
        // list.
        actionStream.accept(
            MessageCenterAction.ViewCreated(getArgs().deepLinkMessageId, adapter.currentList.isEmpty()),
        )
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached to drop the old RecyclerView.
        viewBinding.messageCenterRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hands back any deferred navigation state. Clearing it afterwards keeps it from being
        // replayed on a later resume.
        actionStream.accept(MessageCenterAction.OnResume(pendingState))
        pendingState = null
    }

    // Navigation requested while the fragment was not started; handed back on the next resume.
    @VisibleForTesting
    var pendingState: MessageCenterState? = null

    fun getArgs(): MessageCenterArguments = argumentsLazy

    fun showEmptyState() {
        // The adapter is cleared as well as hidden, so a later ViewCreated reports an empty list.
        adapter.submitList(emptyList())
        viewBinding.messageCenterRecyclerView.visibility = View.GONE
        viewBinding.emptyGroup.visibility = View.VISIBLE
    }

    fun navigateToMessageDetail(state: MessageCenterState.NavigateToMessageDetail) {
        when {
            // A fragment transaction is not run while the fragment is below STARTED, so the state
            // is parked for onResume. Only the latest such request is kept.
            !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> pendingState = state
            else -> navigationManager.apply {
                addFragment(
                    MessageDetailFragment.newInstance(state.messageToDisplay),
                    "MessageDetailFragment",
                    FragmentNavigator.slideHorizontal,
                )
            }
        }
    }

    fun updateAdapterList(state: MessageCenterState.UpdateAdapterList) {
        adapter.submitList(state.newAdapterList)
    }

    fun showMissingMessageDialog(state: MessageCenterState.ShowMissingMessageDialog) {
        showErrorDialog(processor, null, state.binding)
    }
}
