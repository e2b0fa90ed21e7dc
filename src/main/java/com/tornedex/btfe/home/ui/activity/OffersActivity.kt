/*
 * Shows a paged list of offers and turns user input into OffersAction values pushed onto
 * actionStream, reacting to each OffersState delivered back through handleStateChanges. Toolbar,
 * error view, settings, adapter clicks and impressions are merged into one throttled stream, and
 * PagingScrollListener calls onLoadMore to request the next page with the last stored metadata.
 * StoreFeedItems states append to or replace the held feedItems and metadata, send the full list
 * back as NewDataReceived and reopen paging. UpdateFeed states swap between the list and the error
 * view, and most other states open another screen or a dialog.
 */
package com.tornedex.btfe.home.ui.activity

import com.tornedex.btfe.models.feed.FeedBonus
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.tornedex.btfe.R
import com.tornedex.btfe.extensions.requirecontext.mapClicks
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.home.R.string
import com.tornedex.btfe.home.databinding.OffersBinding
import com.tornedex.btfe.home.di.HomeActivityComponent
import com.tornedex.btfe.home.processor.OffersAction
import com.tornedex.btfe.home.processor.OffersState
import com.tornedex.btfe.home.ui.adapter.OffersAdapter
import com.tornedex.btfe.home.ui.adapter.decoration.SpacingItemDecoration
import com.tornedex.btfe.home.ui.base.BaseActivity
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.OffersIntentProvider
import com.tornedex.btfe.navigation.intent.WhatsNewIntentProvider
import com.tornedex.btfe.network.response.Metadata
import com.tornedex.btfe.ui.common.PagingScrollListener
import com.tornedex.btfe.models.SubmissionError
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference

/**
 * Acts as its own PagingListener, so the scroll listener reads totalCount from here and calls
 * onLoadMore here.
 */
class OffersActivity :
    BaseActivity<OffersBinding, OffersState>(),
    PagingScrollListener.PagingListener {

    override fun inflateViewBinding(): OffersBinding = OffersBinding.inflate(layoutInflater)

    override fun setupComponent(ac: HomeActivityComponent) {
        ac.injectOffers(this)
    }

    companion object

    private val feedAdapter = OffersAdapter()
    /**
     * Created at construction, before onCreate, and given the activity only through a
     * WeakReference, so the listener keeps no strong reference to it.
     */
    private val scrollListener = PagingScrollListener(WeakReference(this))
    /**
     * Metadata of the last page stored by storeFeedItems. It is null until the first page arrives,
     * and onLoadMore sends it even when null.
     */
    private var metadata: Metadata? = null
    /**
     * All pages received so far. It stays null until the first StoreFeedItems state.
     */
    private var feedItems: List<FeedBonus>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window passed only to the settings button's throttleClicks. The merged stream below is
        // throttled again with throttleClicks' default.
        val throttle: Long = 1000
        val toolbarClicks = viewBinding.toolbar.navigationClicks().map {
            OffersAction.UpClicked
        }
        //We could throttle the error view click as well in case user double taps.
        val errorViewClicks = viewBinding.errorView.refreshClicks.map {
            OffersAction.RefreshClicked
        }
        val settingsClicks = viewBinding.settings.mapClicks {
            OffersAction.SettingsClicked
        }.throttleClicks(throttle)

        // Carries the adapter's list as it is at click time, so the action holds the same items
        // the user saw.
        val actionClicks = feedAdapter.clicks.map {
            OffersAction.ActionClicked(it, feedAdapter.currentList)
        }
        val impressions = feedAdapter.impressions.map {
            OffersAction.LearnMoreClicked(it, feedAdapter.currentList)
        }

        // All five sources feed one subscription into actionStream, tied to subscriptions through
        // addTo.
        Observable.mergeArray(toolbarClicks, errorViewClicks, settingsClicks, actionClicks, impressions)
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)


        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(true))
        viewBinding.recyclerView.adapter = feedAdapter
        viewBinding.recyclerView.addOnScrollListener(scrollListener)
        // Sent last, after the clicks are wired and the adapter and scroll listener are attached,
        // so states that follow find the list ready.
        actionStream.accept(OffersAction.OnCreated)
    }

    override fun handleStateChanges(state: OffersState) {
        renderState(state)
    }

    /**
     * Reported to the paging listener as the number of items the adapter currently holds.
     */
    override val totalCount: Int
        get() = feedAdapter.itemCount

    override val containerId: Int
        get() = View.NO_ID

    /**
     * startIndex is not used. The page to fetch is described only by the stored metadata.
     */
    override fun onLoadMore(startIndex: Int) {
        actionStream.accept(
            OffersAction.GetNextPage(metadata)
        )
    }

    private fun renderState(state: OffersState) {
        when (state) {
            is OffersState.CloseActivity -> closeActivity()
            is OffersState.NavigateToAccount -> openAccount(state)
            is OffersState.NavigateToBonusOffers -> openBonusOffers()
            is OffersState.NavigateToChallengesDetails -> openChallengesDetails()
            is OffersState.NavigateToFeed -> openFeed()
            is OffersState.NavigateToLeaderboard -> openLeaderboard()
            is OffersState.NavigateToMyEarnings -> openMyEarnings(state)
            is OffersState.NavigateToScan -> openScan(state)
            is OffersState.NavigateToSettings -> openSettings(state)
            is OffersState.NavigateToWhatsNew -> openWhatsNew()
            is OffersState.NavigateToWeb -> openWeb(state)
            is OffersState.ShowErrorDialog -> showErrorDialog(state)
            is OffersState.StoreFeedItems -> storeFeedItems(state)
            is OffersState.UpdateFeed -> updateFeed(state)
            is OffersState.ShowInvalidCallToActionDialog -> showInvalidCallToActionDialog()
            is OffersState.ShowOfferDetailScreen -> showOfferDetailScreen(state)
            is OffersState.ShowProductScreen -> showProductScreen(state)
        }
    }

    private fun openBonusOffers() {
        val intent = OffersIntentProvider.instance.createOffersIntent()
        startActivity(intent)
    }

    private fun openWhatsNew() {
        val intent = WhatsNewIntentProvider.instance.createWhatsNewIntent()
        startActivity(intent)
    }

    private fun openLeaderboard() {
        val intent = EarningsNavigator.createLeaderboardIntent()
        startActivity(intent)
    }

    private fun openChallengesDetails() {
        val intent = MainUINavigator.createMainUIIntent(shouldNavigateToMonthlyChallengesDetail = true)
        // With CLEAR_TOP, an existing main UI activity in the task is brought forward and the
        // activities above it are finished.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun openFeed() {
        val intent = MainUINavigator.createMainUIIntent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun openAccount(state: OffersState.NavigateToAccount) {
        val intent = AccountNavigator.createAccountIntent(subpage = state.destination, noBackStack = true)
        startActivity(intent)
    }

    private fun openMyEarnings(state: OffersState.NavigateToMyEarnings) {
        val intent = EarningsNavigator.createMyEarningsIntent(state.receiptId)
        // The result returns through onActivityResult with request code 1002 and is forwarded as
        // ActivityResultReceived.
        startActivityForResult(intent, 1002)
    }

    private fun openScan(state: OffersState.NavigateToScan) {
        val kochavaUri = state.scanUri
        // When scanUri is null, the intent is built with a null destination. This activity then
        // finishes after starting it.
        val intent = MainUINavigator.createMainUIIntent(destinationUri = kochavaUri?.uri)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun openSettings(state: OffersState.NavigateToSettings) {
        startActivityForResult(FeedSettingsActivity.createIntent(this), state.requestCode)
        // Above TIRAMISU, the newer overrideActivityTransition is used. Older versions fall back
        // to the deprecated overridePendingTransition with the same slide in from the bottom.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom,
                R.anim.do_nothing
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
        }
    }

    private fun openWeb(state: OffersState.NavigateToWeb) {
        this.openUrl(state.url)
    }

    private fun closeActivity() {
        finish()
    }

    private fun updateFeed(state: OffersState.UpdateFeed) {
        // Animates the change of list contents and the swap of visibility between the list and the
        // error view.
        TransitionManager.beginDelayedTransition(viewBinding.container, androidx.transition.AutoTransition())
        feedAdapter.submitList(state.feedItems)
        // Exactly one of the list and the error view is visible, chosen by isError.
        viewBinding.recyclerView.isVisible = !state.isError
        viewBinding.errorView.isVisible = state.isError
    }

    private fun storeFeedItems(state: OffersState.StoreFeedItems) {
        // With 10 stored items and a new page of 5, replace false gives 15 items and replace true
        // gives 5. orEmpty treats a null list as empty before the first page.
        feedItems = when {
            state.shouldReplaceFeedItems -> state.feedItems
            else -> feedItems.orEmpty() + state.feedItems
        }
        metadata = state.metadata
        // Sends the whole accumulated list, not just the new page, together with the latest
        // metadata.
        actionStream.accept(
            OffersAction.NewDataReceived(
                feedItems.orEmpty(),
                state.metadata
            )
        )
        // Clears the listener's loading flag so that scrolling can trigger the next onLoadMore.
        scrollListener.setLoading(false)
    }

    private fun showErrorDialog(state: OffersState.ShowErrorDialog) {
        showDialog(
            state.binding
        )
    }

    private fun showOfferDetailScreen(state: OffersState.ShowOfferDetailScreen) {
        val intent = OfferDetailsActivity.createIntent(
            this, state.offerDetails,
            R.style.AppTheme_TransparentActivity_Olive
        )
        startActivity(intent)
        // The same version split as openSettings, so the offer details slide in from the bottom on
        // every API level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_from_bottom, R.anim.do_nothing
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
        }
    }

    private fun showProductScreen(state: OffersState.ShowProductScreen) {
        // Opens the main UI at destinationUri with CLEAR_TOP and then finishes this screen, so
        // going back does not return here.
        val intent = MainUINavigator.createMainUIIntent(destinationUri = state.destinationUri)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /** if the call to action is not valid show an error dialog */
    private fun showInvalidCallToActionDialog() {
        // Builds the dialog from the two deep link string resources, not from data in the state.
        showDialog(
            SubmissionError.CustomError(
                this.getString(string.error_deep_link_title),
                this.getString(string.error_deep_link_message)
            )
        )
    }

    /**
     * Forwards every result, including the settings request code from the state and 1002 from
     * earnings, so the processor decides what to do with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        actionStream.accept(
            OffersAction.ActivityResultReceived(
                requestCode, resultCode, data
            )
        )
    }
}
