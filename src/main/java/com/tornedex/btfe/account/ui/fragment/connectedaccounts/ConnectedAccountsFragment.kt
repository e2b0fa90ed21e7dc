/*
 * Shows the user's connected partner accounts and turns user input into actions for a processor,
 * then renders whatever state comes back. Adapter clicks, the disclaimer link and results from the
 * detail screen are each pushed into actionStream. handleStateChanges routes each state to a
 * method that updates the list, shows a dialog or navigates. Navigations and modals that arrive
 * before the fragment is STARTED are parked in pendingState, and onResume hands that state back
 * inside OnResumed, once. An optional "clientId" argument goes out with every OnResumed until a
 * target partner has been opened.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.FragmentConnectedAccountsBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountsAction
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountsProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountsState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.adapter.ConnectedAccountsAdapter
import com.tornedex.btfe.account.ui.adapter.PartnerListRow
import com.tornedex.btfe.account.ui.adapter.decoration.SectionDividerDecoration
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.applyClickSpan
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.extensions.requirecontext.requireAttached
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.AccountConnectionIntents
import com.tornedex.btfe.ui.common.ConnectedAccountsPartnerErrorsDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo

@Suppress("TooManyFunctions")
class ConnectedAccountsFragment :
    BaseFragment<
        ConnectedAccountsState,
        ConnectedAccountsAction,
        ConnectedAccountsProcessor,
        FragmentConnectedAccountsBinding,
    >() {

    /**
     * Set when a navigation or modal can't run yet, or just before a disconnect is requested.
     * onResume forwards it and then resets it to null, so each parked state is delivered at most
     * once.
     */
    private var pendingState: ConnectedAccountsState? = null

    override fun onBindView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentConnectedAccountsBinding =
        FragmentConnectedAccountsBinding.inflate(inflater, container, false)

    override fun resolveDependencies(fc: AccountFragmentComponent) {
        fc.inject(this)
    }

    /**
     * Created with the fragment rather than the view, so it outlives each view; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter = ConnectedAccountsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.resultsRecyclerView.apply {
            val dividerThin = ContextCompat.getDrawable(
                requireContext(),
                com.tornedex.btfe.R.drawable.divider_drawable_thin
            )
            val dividerInset = ContextCompat.getDrawable(
                requireContext(),
                com.tornedex.btfe.R.drawable.divider_drawable_left_pad_64_thin
            )
            // The divider decoration is added only when both drawables resolve; otherwise the list
            // shows no dividers.
            if (dividerThin != null && dividerInset != null) {
                addItemDecoration(
                    SectionDividerDecoration(
                        dividerThin,
                        dividerInset,
                    )
                )
            }
            val partnerGridAdapter = this@ConnectedAccountsFragment.adapter
            adapter = partnerGridAdapter
            itemAnimator = DefaultItemAnimator().apply {
                // With change animations off, resubmitting the same rows (for example as
                // skeletons) rebinds them in place instead of cross-fading.
                this.supportsChangeAnimations = false
            }
            // Partner taps from the adapter become PartnerClicked actions before they pass through
            // throttleClicks into actionStream.
            val stream: Observable<ConnectedAccountsAction> = Observable.mergeArray(
                partnerGridAdapter.clicks.map(ConnectedAccountsAction::PartnerClicked),
            )
            stream.throttleClicks()
                .subscribe(actionStream)
                .addTo(subscriptions)
        }
        setupDisclaimer()
        registerDetailListener()
        // Sent last, so the click stream, the disclaimer span and the detail-result listener
        // already exist when the processor answers.
        actionStream.accept(ConnectedAccountsAction.OnViewCreated)
    }

    override fun handleStateChanges(state: ConnectedAccountsState) {
        when (state) {
            is ConnectedAccountsState.NavigateToAccountConnection ->
                navigateToAccountConnection(state)

            ConnectedAccountsState.NavigateBack ->
                navigateBack()

            is ConnectedAccountsState.NavigateToConnectedAccountDetails ->
                navigateToConnectedAccountDetails(state)

            is ConnectedAccountsState.NavigateToWebBrowser ->
                navigateToWebBrowser(state)

            is ConnectedAccountsState.PartnersError ->
                showPartnersError(state)

            is ConnectedAccountsState.PartnersReturned ->
                showPartners(state)

            is ConnectedAccountsState.ShowConnectedAccountsLoading ->
                setLoadingState(state.showSkeleton)

            is ConnectedAccountsState.ShowConnectedAccountsPartnerErrorsModal ->
                showPartnerErrorsModal(state)

            is ConnectedAccountsState.ShowDisconnectErrorDialog ->
                showDisconnectErrorDialog(state)
        }
    }

    /**
     * Receives the result the detail screen posts under "ConnectedAccountDetailRequest" and turns
     * it into a disconnect request for that client.
     */
    private fun registerDetailListener() {
        navigationManager.setFragmentResultListener(
            "ConnectedAccountDetailRequest",
            this,
        ) { _, bundle ->
            @Suppress("DEPRECATION")
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "ConnectedAccountDetailResult",
                        ConnectedAccountDetailResultArguments::class.java
                    )
                } else {
                    bundle.getParcelable<ConnectedAccountDetailResultArguments>(
                        "ConnectedAccountDetailResult",
                    )
                }
            // A missing or unparcelable result is ignored, so no disconnect is sent.
            result?.let {
                // Parks a spinner-style loading state first, so the next OnResumed carries it back
                // to the processor alongside the disconnect.
                pendingState =
                    ConnectedAccountsState.ShowConnectedAccountsLoading(showSkeleton = false)
                actionStream.accept(
                    ConnectedAccountsAction.PartnerDisconnect(
                        it.clientId,
                        it.clientName,
                    )
                )
            }
        }
    }

    /**
     * Makes one phrase of the disclaimer clickable; a tap sends DisclaimerClick with the
     * configured learn-more URL instead of opening it directly.
     */
    private fun setupDisclaimer() {
        val spannable = SpannableString(
            getString(R.string.connected_accounts_learn_more_disclaimer),
        )
        spannable.applyClickSpan(
            context = requireContext(),
            source = getString(
                R.string.connected_accounts_learn_more_disclaimer_connected_accounts
            ),
            color = requireContext().getColor(com.tornedex.btfe.R.color.text_interaction_blue),
        ) {
            val url = resources.getString(
                com.tornedex.btfe.R.string.link_connected_accounts_learn_more_disclaimer
            )
            actionStream.accept(ConnectedAccountsAction.DisclaimerClick(url))
        }
        // A TextView passes taps to clickable spans only when it has a link movement method.
        viewBinding.learnMoreDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.learnMoreDisclaimer.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private fun setLoadingState(showSkeleton: Boolean) {
        // The skeleton path keeps the current rows but redraws each partner as a placeholder. The
        // non-skeleton path hides the list behind the progress bar.
        if (showSkeleton) {
            val currentList = adapter.currentList
            // On an empty list there are no partner rows to turn into skeletons, so nothing
            // changes.
            if (currentList.isNotEmpty()) {
                // Expects the first row to be the header and the last the footer, with only
                // PartnerItem rows between them. For example, [Header, A, B, Footer] has size 4,
                // so subList(1, 3) gives [A, B] and the result is [Header, A', B', Footer].
                val items = currentList.subList(1, currentList.size - 1).map { item ->
                    item as PartnerListRow.PartnerItem
                    PartnerListRow.PartnerItem(item.partner, showErrorIcon = false, showSkeleton = true)
                }
                val loadingList = listOf(
                    PartnerListRow.HeaderRow,
                ) + items + listOf(
                    PartnerListRow.FooterRow,
                )
                adapter.submitList(loadingList)
            }
        } else {
            // Checked before touching viewBinding, since the view is needed here.
            requireAttached()
            viewBinding.resultsRecyclerView.visibility = View.GONE
            viewBinding.loadingProgressBar.visibility = View.VISIBLE
            adapter.submitList(emptyList())
        }
    }

    private fun showPartners(state: ConnectedAccountsState.PartnersReturned) {
        requireAttached()
        viewBinding.resultsRecyclerView.visibility = View.VISIBLE
        viewBinding.loadingProgressBar.visibility = View.GONE
        // After the rows are submitted, a targetPartner is opened as if it had been tapped.
        adapter.submitList(state.items).also {
            state.targetPartner?.let { partner ->
                arguments?.let { bundle ->
                    if (bundle.getString("clientId") != null) {
                        // Clears all arguments once a clientId was present, so later OnResumed
                        // actions send null and don't open the same partner again.
                        arguments?.clear()
                    }
                }
                actionStream.accept(ConnectedAccountsAction.PartnerClicked(partner))
            }
        }
    }

    private fun showPartnerErrorsModal(
        state: ConnectedAccountsState.ShowConnectedAccountsPartnerErrorsModal,
    ) {
        // Showing a DialogFragment after the state has been saved would throw. The modal is
        // therefore rebuilt from the same error list and parked until the next resume.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = ConnectedAccountsState.ShowConnectedAccountsPartnerErrorsModal(
                state.linkedPartnerErrorsList,
            )
            return
        }

        ConnectedAccountsPartnerErrorsDialogFragment.newInstance(
            instantiatedFromFeaturedFragment = false,
            linkedPartnerErrorsList = state.linkedPartnerErrorsList,
        ).show(parentFragmentManager, "ConnectedAccountsPartnerErrorsFragment")
    }

    private fun navigateToAccountConnection(
        state: ConnectedAccountsState.NavigateToAccountConnection,
    ) {
        // Launching the connection activity is deferred in the same way while the fragment is
        // below STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            pendingState = state
            return
        }
        startActivity(
            AccountConnectionIntents.createIntent(
                partner = state.partner,
            )
        )
    }

    private fun navigateToConnectedAccountDetails(
        state: ConnectedAccountsState.NavigateToConnectedAccountDetails,
    ) {
        // hideNameFields is driven by partnerHasEarningsIssue. The detail screen's result comes
        // back through registerDetailListener.
        navigationManager.addFragment(
            fragment = ConnectedAccountDetailFragment.newInstance(
                partner = state.partner,
                hideNameFields = state.partnerHasEarningsIssue
            ),
            tag = "ConnectedAccountDetailFragment",
            animations = FragmentNavigator.slideHorizontal,
        )
    }

    /**
     * The dialog can't be dismissed by tapping outside it. "Try again" sends the same OnResumed
     * that onResume would, with no pending state, and Cancel sends CancelErrorDialog.
     */
    private fun showPartnersError(state: ConnectedAccountsState.PartnersError) {
        viewBinding.loadingProgressBar.visibility = View.GONE
        showDialog(
            processor = processor,
            action = ConnectedAccountsAction.OnResumed(
                arguments?.getString("clientId"),
                null,
            ),
            cancelAction = ConnectedAccountsAction.CancelErrorDialog,
            binding = state.binding,
            okRes = R.string.try_again,
            cancelRes = R.string.cancel_button,
            cancelTextColor = com.tornedex.btfe.R.color.text_dark_secondary_2,
            cancelable = false,
        )
    }

    private fun showDisconnectErrorDialog(
        state: ConnectedAccountsState.ShowDisconnectErrorDialog,
    ) {
        viewBinding.loadingProgressBar.visibility = View.GONE
        requireAttached()
        // The single OK button sends OnResumed again with the current clientId, so the processor
        // can reload after a failed disconnect.
        showDialog(
            processor = processor,
            action = ConnectedAccountsAction.OnResumed(
                arguments?.getString("clientId"),
                null,
            ),
            binding = state.binding,
            okRes = R.string.ok_button,
            cancelable = false,
        )
    }

    private fun navigateToWebBrowser(state: ConnectedAccountsState.NavigateToWebBrowser) {
        openUrl(url = state.webUrl)
    }

    private fun navigateBack() {
        requireAttached()
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Captured before the action is sent and cleared after, so a parked state is handed over
        // once even if the fragment resumes again.
        val pending = pendingState
        (activity as? ToolbarHost)?.apply {
            setInfoButtonVisible(false)
            hideProgress()
            setToolbarTitle(BtfeToolbar.Title.SingleTitle(getString(R.string.connected_accounts)))
        }
        activity?.setLightStatusBar(false)
        setStatusBarColor(R.color.account_toolbar_color)
        actionStream.accept(
            ConnectedAccountsAction.OnResumed(
                arguments?.getString("clientId"),
                pending,
            ),
        )
        pendingState = null
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter before the view goes away, so the old RecyclerView is no
        // longer its host.
        viewBinding.resultsRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = ConnectedAccountsFragment()
        /**
         * The clientId, which may be null, is read on every resume and by the error dialogs' retry
         * actions until showPartners clears the arguments.
         */
        fun newInstanceWithClientId(clientId: String?) = ConnectedAccountsFragment().apply {
            this.arguments = Bundle().apply {
                putString("clientId", clientId)
            }
        }
    }
}
