/*
 * Shows one message's page in a WebView and turns link taps and page-load failures into actions on
 * actionStream. onViewCreated sets up the WebView client, puts the message subject in the toolbar
 * and sends ViewCreated with the message. A DisplayMessage state loads the page. Every link the
 * page follows comes back as ProcessRequestUrl, and the resulting states start other activities,
 * open an external URL, show an error or pop this screen. The WebView is paused and resumed along
 * with the fragment.
 */
package com.tornedex.btfe.account.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.tornedex.btfe.account.databinding.FragmentMessageDetailBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.MessageDetailAction
import com.tornedex.btfe.account.processor.MessageDetailProcessor
import com.tornedex.btfe.account.processor.MessageDetailState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.showErrorDialog
import com.tornedex.btfe.navigation.intent.AccountNavigator
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.MainUINavigator
import com.tornedex.btfe.navigation.intent.OffersIntentProvider
import com.tornedex.btfe.navigation.intent.WhatsNewIntentProvider
import com.tornedex.btfe.service.messaging.Message
import kotlinx.parcelize.Parcelize

class MessageDetailFragment : BaseFragment<MessageDetailState, MessageDetailAction, MessageDetailProcessor, FragmentMessageDetailBinding>() {

    /**
     * The companion is named MessageDetailFactory and holds the arguments class, so references to
     * that class carry the MessageDetailFactory prefix.
     */
    companion object MessageDetailFactory {
        @Parcelize
        data class MessageDetailArguments(val message: Message) : Parcelable

        fun newInstance(message: Message): MessageDetailFragment {
            val fragment = MessageDetailFragment()
            // The "arguments" key must match the one argumentsLazy reads.
            fragment.arguments = bundleOf("arguments" to MessageDetailArguments(message))
            return fragment
        }
    }

    /**
     * Read once and cached. A null bundle or a missing parcelable both end in the
     * IllegalStateException.
     */
    private val argumentsLazy by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("arguments", MessageDetailFactory.MessageDetailArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<MessageDetailFactory.MessageDetailArguments>("arguments")
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use MessageDetailFragment.getInstance?")
    }

    override fun onBindView(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentMessageDetailBinding.inflate(inflater, parent, false)

    override fun resolveDependencies(component: AccountFragmentComponent) {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.webViewClient = object : WebViewClient() {
            // This fires for any failed resource the page requests, not only the main document.
            // Only a main document failure sends FailedToLoadUrl.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    actionStream.accept(MessageDetailAction.FailedToLoadUrl)
                }
            }

            // Returns true for every URL, so the WebView never follows a link itself; the URL goes
            // to actionStream and the returned state decides where it leads. Pages loaded through
            // loadUrl do not pass through this method.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                actionStream.accept(MessageDetailAction.ProcessRequestUrl(url))
                return true
            }
        }

        (activity as? ToolbarHost)?.setToolbarTitle(
            BtfeToolbar.Title.SingleTitle(getArgs().message.subject),
        )

        // Sent after the client is installed, so a page loaded in response already has its links
        // intercepted.
        actionStream.accept(MessageDetailAction.ViewCreated(getArgs().message))
    }

    override fun handleStateChanges(state: MessageDetailState) {
        // Several states carry no data that the handlers read; the state type alone picks the
        // destination.
        when (state) {
            MessageDetailState.CloseScreen -> closeScreen()
            is MessageDetailState.DisplayError -> showError(state)
            is MessageDetailState.DisplayMessage -> displayMessage(state)
            is MessageDetailState.NavigateToAccount -> navigateToAccount(state)
            is MessageDetailState.NavigateToBonusOffers -> openOffers()
            is MessageDetailState.NavigateToChallengesDetails -> openChallengesDetails()
            is MessageDetailState.NavigateToFeed -> openFeed()
            is MessageDetailState.NavigateToLeaderboard -> openLeaderboard()
            is MessageDetailState.NavigateToMyEarnings -> navigateToMyEarnings(state)
            is MessageDetailState.NavigateToScan -> navigateToScan(state)
            is MessageDetailState.NavigateToWeb -> openWebPage(state)
            is MessageDetailState.NavigateToWhatsNew -> openWhatsNew()
            is MessageDetailState.ShowProductScreen -> showProductScreen(state)
        }
    }

    fun getArgs(): MessageDetailFactory.MessageDetailArguments = argumentsLazy

    fun navigateToAccount(state: MessageDetailState.NavigateToAccount) {
        // noBackStack is passed as true for the account screen.
        val intentToOpen = AccountNavigator.createAccountIntent(
            subpage = state.destination,
            noBackStack = true,
        )
        startActivity(intentToOpen)
    }

    fun navigateToMyEarnings(state: MessageDetailState.NavigateToMyEarnings) {
        val intentToOpen = EarningsNavigator.createMyEarningsIntent(state.receiptId)
        // Started through the host activity with request code 1002, so any result goes to the
        // activity rather than this fragment. If the fragment is detached, the call is skipped.
        activity?.startActivityForResult(
            intentToOpen,
            1002,
        )
    }

    fun navigateToScan(state: MessageDetailState.NavigateToScan) {
        val scanUri = state.scanUri
        // scanUri may be null, in which case a null uri is passed on. With CLEAR_TOP, an existing
        // main UI activity in the task has the activities above it finished.
        val intentToOpen = MainUINavigator.createMainUIIntent(scanUri?.uri)
        intentToOpen.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intentToOpen)
    }

    private fun openOffers() {
        val intent = OffersIntentProvider.instance.createOffersIntent()
        startActivity(intent)
    }

    private fun openChallengesDetails() {
        startActivity(
            MainUINavigator.createMainUIIntent(
                shouldNavigateToMonthlyChallengesDetail = true,
            ).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            },
        )
        // After the main UI starts, this activity and the ones below it in the task with the same
        // affinity are finished. The other CLEAR_TOP routes do not do this.
        requireActivity().finishAffinity()
    }

    private fun openFeed() {
        val intentToOpen = MainUINavigator.createMainUIIntent()
        intentToOpen.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intentToOpen)
    }

    private fun openLeaderboard() {
        val intent = EarningsNavigator.createLeaderboardIntent()
        startActivity(intent)
    }

    fun openWebPage(state: MessageDetailState.NavigateToWeb) {
        // Opens the URL through openUrl rather than in this WebView.
        openUrl(state.requestUrl)
    }

    private fun openWhatsNew() {
        val intent = WhatsNewIntentProvider.instance.createWhatsNewIntent()
        startActivity(intent)
    }

    fun closeScreen() {
        navigationManager.popBackStack()
        // Runs the pop right away instead of leaving it queued.
        navigationManager.executePendingTransactions()
    }

    fun showError(state: MessageDetailState.DisplayError) {
        // ErrorDialogDismissed is passed as the dialog's dismiss action.
        showErrorDialog(
            processor,
            binding = state.binding,
            dismissAction = MessageDetailAction.ErrorDialogDismissed,
        )
    }

    fun displayMessage(state: MessageDetailState.DisplayMessage) {
        // shouldOverrideUrlLoading is not called for this load, so the message page itself is
        // never intercepted.
        viewBinding.webView.loadUrl(state.messageUrl)
    }

    fun showProductScreen(state: MessageDetailState.ShowProductScreen) {
        startActivity(
            MainUINavigator.createMainUIIntent(
                state.destinationUri,
            ).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            },
        )
    }

    override fun onPause() {
        super.onPause()
        // WebView.onPause pauses the page's extra processing, including JavaScript, while the
        // fragment is paused; onResume below restarts it.
        viewBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.webView.onResume()
    }
}
