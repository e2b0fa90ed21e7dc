/*
 * Shows a paged marketing feed and turns every user input into a WhatsNewAction pushed onto the
 * inherited actionStream, then reacts to the states that come back through handleStateChanges.
 * Clicks from the toolbar, the error view and the adapter are merged, throttled and sent as
 * actions, and scrolling near the end sends GetNextPage with the last stored metadata.
 * StoreFeedItems replaces or extends the local list and echoes it back as NewDataReceived, while
 * UpdateFeed renders a list and swaps between the list and the error view. Navigation states start
 * other activities, and some of them finish this one. Activity results are forwarded to the action
 * stream unchanged.
 */
package com.tornedex.btfe.home.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.tornedex.btfe.home.R
import com.tornedex.btfe.home.databinding.WhatsNewBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.processor.WhatsNewAction
import com.tornedex.btfe.home.processor.WhatsNewState
import com.tornedex.btfe.home.ui.adapter.MarketingFeedItemWithProduct
import com.tornedex.btfe.models.feed.MarketingFeedItem
import com.tornedex.btfe.home.ui.adapter.WhatsNewAdapter
import com.tornedex.btfe.home.ui.adapter.decoration.SpacingItemDecoration
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.OffersIntentProvider
import com.tornedex.btfe.navigation.intent.WhatsNewIntentProvider
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.ui.common.PagingScrollListener
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference

/**
 * Implements PagingListener so the scroll listener can call onLoadMore and read totalCount. The
 * state type is Any, so handleStateChanges has to cast.
 */
class WhatsNewActivity : BaseActivity<WhatsNewBinding, Any>(), PagingScrollListener.PagingListener {

    /**
     * Stateless mappers that turn each Unit click emission into the matching singleton action for
     * the merge in onCreate.
     */
    private object UpClickMapper : Function<Unit, WhatsNewAction.UpClicked> {
        override fun apply(it: Unit): WhatsNewAction.UpClicked {
            return WhatsNewAction.UpClicked
        }
    }

    private object RefreshClickMapper : Function<Unit, WhatsNewAction.RefreshClicked> {
        override fun apply(it: Unit): WhatsNewAction.RefreshClicked {
            return WhatsNewAction.RefreshClicked
        }
    }

    /**
     * All pages received so far. It is null until the first StoreFeedItems arrives.
     */
    private var feedItems: List<MarketingFeedItem>? = null
    private val feedAdapter: WhatsNewAdapter = WhatsNewAdapter()
    /**
     * Holds the activity only through a WeakReference. It is created with the activity, before
     * onCreate attaches it to the list.
     */
    private val paginationListener: PagingScrollListener = PagingScrollListener(WeakReference(this))
    /**
     * Metadata of the last stored page. It is null before any page is stored, so an early
     * onLoadMore sends GetNextPage(null).
     */
    private var metadata: Metadata? = null

    override fun inflateViewBinding(): WhatsNewBinding =
        WhatsNewBinding.inflate(layoutInflater)

    override fun setupComponent(activityComponent: HomeActivityComponent) {
        activityComponent.injectWhatsNew(this)
    }

    /**
     * Returns View.NO_ID, so no container view id is given to the base class.
     */
    override val containerId: Int get() = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The two adapter streams attach the adapter's currentList at click time, so each action
        // carries the list that was on screen when the item was tapped.
        val clickEvents = Observable.merge(
            viewBinding.toolbar.navigationClicks().map(UpClickMapper),
            viewBinding.errorView.refreshClicks.map(RefreshClickMapper),
            feedAdapter.getActionEvents().map { item -> WhatsNewAction.ActionClicked(item, feedAdapter.currentList) },
            feedAdapter.getLearnMoreEvents().map { item ->
                WhatsNewAction.LearnMoreClicked(
                    item,
                    feedAdapter.currentList
                )
            }
        )
        // Throttling is applied once to the merged stream, so it covers all four sources together.
        // The subscription is added to subscriptions for later disposal.
        clickEvents.throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(true))
        viewBinding.recyclerView.adapter = feedAdapter
        // The listener reads the adapter through totalCount, so it is attached after the adapter
        // is set.
        viewBinding.recyclerView.addOnScrollListener(paginationListener)
        // Sent last, after the click subscription and the list are wired, so anything that follows
        // from it finds the views ready.
        actionStream.accept(WhatsNewAction.OnCreated)
    }

    /**
     * The page number is ignored. Which page comes next is decided only by the stored metadata.
     */
    override fun onLoadMore(page: Int) {
        val action = WhatsNewAction.GetNextPage(metadata)
        actionStream.accept(action)
    }

    /**
     * Counts the items the adapter currently shows, not feedItems.
     */
    override val totalCount: Int
        get() = feedAdapter.itemCount

    // ==============================================================================================
    // region State Handling
    // ==============================================================================================

    override fun handleStateChanges(stateChanges: Any) {
        // Any state that is not a WhatsNewState throws ClassCastException here.
        handleState(stateChanges as WhatsNewState)
    }

    private fun handleState(state: WhatsNewState) {
        when (state) {
            is WhatsNewState.CloseActivity -> closeActivity()
            is WhatsNewState.NavigateToAccount -> navigateToAccount(state)
            is WhatsNewState.NavigateToBonusOffers -> openBonusOffers()
            is WhatsNewState.NavigateToChallengesDetails -> openChallengesDetails()
            is WhatsNewState.NavigateToFeed -> openFeed()
            is WhatsNewState.NavigateToLeaderboard -> openLeaderboard()
            is WhatsNewState.NavigateToMyEarnings -> navigateToMyEarnings(state)
            is WhatsNewState.NavigateToScan -> navigateToScan(state)
            is WhatsNewState.NavigateToWeb -> navigateToWeb(state)
            is WhatsNewState.NavigateToWhatsNew -> openWhatsNew()
            is WhatsNewState.ShowErrorDialog -> showErrorDialog(state)
            is WhatsNewState.ShowInvalidCallToActionDialog -> showInvalidCallToActionDialog()
            is WhatsNewState.ShowOfferDetailScreen -> showOfferDetailScreen(state)
            is WhatsNewState.ShowProductScreen -> showProductScreen(state)
            is WhatsNewState.StoreFeedItems -> storeFeedItems(state)
            is WhatsNewState.UpdateFeed -> updateFeed(state)
        }
    }

    /**
     * With noBackStack false, the account screen opens on top of this activity.
     */
    private fun navigateToAccount(state: WhatsNewState.NavigateToAccount) {
        val intent = AccountNavigator.createAccountIntent(
            subpage = state.destination,
            noBackStack = false
        )
        startActivity(intent)
    }

    private fun navigateToMyEarnings(state: WhatsNewState.NavigateToMyEarnings) {
        val intent = EarningsNavigator
            .createMyEarningsIntent(receiptId = state.receiptId)
        // The result returns through onActivityResult with request code 1002 and reaches the
        // processor as ActivityResultReceived.
        startActivityForResult(intent, 1002)
    }

    private fun navigateToScan(state: WhatsNewState.NavigateToScan) {
        // A null scanUri passes null to the main UI intent.
        val intent = MainUINavigator.createMainUIIntent(state.scanUri?.uri)
        // CLEAR_TOP drops activities above an existing main UI instance. Together with finish(),
        // this activity leaves the stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun navigateToWeb(state: WhatsNewState.NavigateToWeb) {
        openUrl(state.url)
    }

    private fun openWhatsNew() {
        val intent = WhatsNewIntentProvider.instance.createWhatsNewIntent()
        startActivity(intent)
    }

    private fun openBonusOffers() {
        val intent = OffersIntentProvider.instance.createOffersIntent()
        startActivity(intent)
    }

    /**
     * Uses the same CLEAR_TOP main UI intent as openFeed, with the challenges flag set. Unlike
     * navigateToScan, it does not finish this activity.
     */
    private fun openChallengesDetails() {
        val intent = MainUINavigator.createMainUIIntent(shouldNavigateToMonthlyChallengesDetail = true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun openFeed() {
        val intent = MainUINavigator.createMainUIIntent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun openLeaderboard() {
        val intent = EarningsNavigator.createLeaderboardIntent()
        startActivity(intent)
    }

    private fun showErrorDialog(state: WhatsNewState.ShowErrorDialog) {
        showDialog(state.binding)
    }

    private fun showInvalidCallToActionDialog() {
        // Builds a dialog from two fixed deep link error strings rather than from state data.
        val binding = SubmissionError.CustomError(
            getString(R.string.error_deep_link_title),
            getString(R.string.error_deep_link_message)
        )
        showDialog(binding)
    }

    private fun closeActivity() {
        finish()
    }

    private fun showOfferDetailScreen(state: WhatsNewState.ShowOfferDetailScreen) {
        // Opens with a transparent theme. The result returns through onActivityResult under
        // state.requestCode.
        val intent = OfferDetailsActivity.createIntent(
            this,
            state.offerDetails,
            com.tornedex.btfe.R.style.AppTheme_TransparentActivity_Aqua
        )
        startActivityForResult(intent, state.requestCode)
        // overrideActivityTransition exists only above TIRAMISU. Both branches slide the new
        // screen up from the bottom and leave this one in place.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                com.tornedex.btfe.R.anim.slide_in_from_bottom,
                com.tornedex.btfe.R.anim.do_nothing
            )
        } else {
            // Older API levels fall back to the deprecated overridePendingTransition with the same
            // animations.
            @Suppress("DEPRECATION")
            overridePendingTransition(
                com.tornedex.btfe.R.anim.slide_in_from_bottom,
                com.tornedex.btfe.R.anim.do_nothing
            )
        }
    }

    // ==============================================================================================
    // region View Updates
    // ==============================================================================================

    private fun storeFeedItems(state: WhatsNewState.StoreFeedItems) {
        // Replaces or appends. For example, 10 stored items plus a page of 5 gives 15 when
        // appending, and gives the new 5 when replacing. A null list is treated as empty.
        feedItems = if (state.shouldReplaceFeedItems) {
            state.feedItems
        } else {
            feedItems?.toList().orEmpty() + state.feedItems
        }
        // Metadata is overwritten in both cases, so the next page request always builds on the
        // latest page.
        metadata = state.metadata

        // Sends the whole accumulated list, not just the new page, back into the action stream.
        actionStream.accept(WhatsNewAction.NewDataReceived(feedItems.orEmpty(), state.metadata))

        // Clears the listener's loading flag after each stored page.
        paginationListener.setLoading(false)
    }

    private fun updateFeed(state: WhatsNewState.UpdateFeed) {
        // Animates the layout changes that follow, the list update and the visibility swap, within
        // contentLayout.
        TransitionManager.beginDelayedTransition(viewBinding.contentLayout, AutoTransition())
        feedAdapter.submitList(state.feedItems)
        // The list and the error view are always shown exclusively: exactly one of them is
        // visible.
        viewBinding.recyclerView.visibility = (if (state.isError) View.GONE else View.VISIBLE)
        viewBinding.errorView.visibility = if (state.isError) View.VISIBLE else View.GONE
    }

    // ==============================================================================================
    // region Activity Lifecycle
    // ==============================================================================================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Data may be null. It is forwarded as-is, together with both codes.
        super.onActivityResult(requestCode, resultCode, data)
        actionStream.accept(WhatsNewAction.ActivityResultReceived(requestCode, resultCode, data))
    }

    /**
     * Unlike openFeed, this passes the destination URI into the main UI intent and finishes this
     * activity.
     */
    private fun showProductScreen(state: WhatsNewState.ShowProductScreen) {
        val intent = MainUINavigator.createMainUIIntent(state.destinationUri)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
