/*
 * Shows a connected partner account's earnings detail and lets the user disconnect it, by sending
 * actions to a processor through actionStream and rendering the states it emits. The Partner comes
 * from the fragment arguments written by newInstance and is read lazily. onViewCreated sets up the
 * host toolbar, the issue card, the name and logo, shows skeleton placeholders, wires the
 * disconnect button and then sends OnViewCreated. handleStateChanges dispatches each state: a
 * success replaces the skeletons with formatted totals, an error hides them and opens a dialog,
 * and a close state publishes a fragment result before popping back to the accounts list.
 */
package com.tornedex.btfe.account.ui.fragment.connectedaccounts

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.bumptech.glide.Glide
import com.tornedex.btfe.account.R
import com.tornedex.btfe.account.databinding.ConnectedAccountDetailFragmentBinding
import com.tornedex.btfe.account.di.AccountFragmentComponent
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountDetailAction
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountDetailProcessor
import com.tornedex.btfe.account.processor.connectedaccounts.ConnectedAccountDetailState
import com.tornedex.btfe.account.ui.activity.ToolbarHost
import com.tornedex.btfe.account.ui.base.BaseFragment
import com.tornedex.btfe.account.ui.dialog.HowItWorksDialogFragment
import com.tornedex.btfe.account.ui.view.BtfeToolbar
import com.tornedex.btfe.extensions.requirecontext.clicksAs
import com.tornedex.btfe.extensions.requirecontext.hideLoading
import com.tornedex.btfe.extensions.requirecontext.showDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Partner
import com.tornedex.btfe.models.SubmissionError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.tornedex.btfe.R as CoreR

class ConnectedAccountDetailFragment :
    BaseFragment<ConnectedAccountDetailState, ConnectedAccountDetailAction, ConnectedAccountDetailProcessor, ConnectedAccountDetailFragmentBinding>() {

    /**
     * Arguments hold the Partner as a Parcelable plus the issue-card flag; a fragment created
     * without newInstance fails the first time partner is read.
     */
    companion object Factory {
        private const val ARGUMENTS_KEY = "ConnectedAccountDetailFragment.arguments"
        private const val ARG_HIDE_NAME_FIELDS = "arg_hide_name_fields"

        fun newInstance(partner: Partner, hideNameFields: Boolean) = ConnectedAccountDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENTS_KEY, partner)
                putBoolean(ARG_HIDE_NAME_FIELDS, hideNameFields)
            }
        }
    }

    /**
     * Uses the typed getParcelable on API 33 (TIRAMISU) and later and the deprecated untyped
     * overload before it; a missing bundle or entry throws IllegalStateException from error, first
     * reached in onViewCreated.
     */
    @Suppress("DEPRECATION")
    private val partner: Partner by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(ARGUMENTS_KEY, Partner::class.java)
            else it.getParcelable<Partner>(ARGUMENTS_KEY)
        } ?: error("Missing arguments. Did you use ConnectedAccountDetailFragment.newInstance?")
    }
    /**
     * Gives an abbreviated month and a four-digit year, e.g. "Sep 2023" in an English locale; the
     * locale is fixed when the fragment is constructed.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault())

    override fun resolveDependencies(fc: AccountFragmentComponent) = fc.inject(this)
    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        ConnectedAccountDetailFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ToolbarHost)?.run {
            setInfoButtonClickListener(View.OnClickListener {
                actionStream.accept(ConnectedAccountDetailAction.InfoIconClicked)
            })
            setInfoButtonVisible(true)
            setToolbarTitle(BtfeToolbar.Title.SingleTitle(partner.getName()))
        }

        // An absent flag reads as false, which hides the card; when true, the card shows the
        // earnings error message with the partner name filled in.
        if (arguments?.getBoolean(ARG_HIDE_NAME_FIELDS) == true) {
            viewBinding.accountIssueCard.isVisible = true
            viewBinding.issueMessage.text = getString(R.string.connected_account_details_earnings_error_message, partner.getName())
        } else {
            viewBinding.accountIssueCard.isGone = true
        }

        viewBinding.partnerName.text = partner.getName()
        Glide.with(this).load(partner.getSymbol()).into(viewBinding.logoImage)

        // The placeholders stay visible until a success or an error state hides them.
        setSkeletonVisible(true)

        viewBinding.run {
            // Clicks are merged into one stream, throttled against rapid repeats and forwarded
            // into actionStream; the subscription is held in subscriptions.
            Observable.mergeArray(
                disconnectButton.clicksAs {
                    ConnectedAccountDetailAction.DisconnectButtonClicked(partner.getName())
                }
            )
        }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Sent last, once the views, skeletons and click stream are in place, so any state it
        // triggers finds them ready.
        actionStream.accept(ConnectedAccountDetailAction.OnViewCreated(clientId = partner.getClientId(), partnerName = partner.getName()))
    }

    /**
     * The two object states are matched by equality, the data-carrying ones by type.
     */
    override fun handleStateChanges(state: ConnectedAccountDetailState) {
        when (state) {
            is ConnectedAccountDetailState.CloseFragmentWithResult -> closeWithResult(state)
            is ConnectedAccountDetailState.ConnectedAccountDetailSuccess -> showSuccess(state)
            is ConnectedAccountDetailState.ShowErrorDialog -> showErrorDialog(state)
            ConnectedAccountDetailState.ShowDisconnectAccountDialog -> showDisconnectDialog()
            ConnectedAccountDetailState.ShowHowItWorksDialog -> showHowItWorksDialog()
        }
    }

    /**
     * The listener must use the same request key "ConnectedAccountDetailRequest" and bundle key
     * "ConnectedAccountDetailResult"; the result is set before the back stack is popped to the
     * "ConnectedAccountsFragment" entry.
     */
    private fun closeWithResult(state: ConnectedAccountDetailState.CloseFragmentWithResult) {
        setFragmentResult(
            requestKey = "ConnectedAccountDetailRequest",
            result = bundleOf(
                "ConnectedAccountDetailResult" to ConnectedAccountDetailResultArguments(
                    clientId = state.clientId,
                    clientName = partner.getName()
                )
            )
        )
        navigationManager.popBackStackByTag(
            tag = "ConnectedAccountsFragment"
        )
    }

    /**
     * Totals are formatted as US currency whatever the device locale, e.g. 12.5 becomes "$12.50";
     * the dates go through dateFormatter.
     */
    private fun showSuccess(state: ConnectedAccountDetailState.ConnectedAccountDetailSuccess) {
        setSkeletonVisible(false)
        // If partnerEarnings is null, the placeholders are hidden but the text fields are left as they were.
        state.partnerEarningsResponse.partnerEarnings?.run {
            val formatter = NumberFormat.getCurrencyInstance(Locale.US)
            val formattedStartDate = dateFormatter.format(schoolYearStartDate)
            val formattedEndDate = dateFormatter.format(schoolYearEndDate)
            val lifeTimeStartDate = dateFormatter.format(lifetimeStartDate)

            viewBinding.schoolYearTotal.text = formatter.format(schoolYearTotal)
            viewBinding.schoolYearDurationDate.text =
                getString(R.string.school_year_duration_date, formattedStartDate, formattedEndDate)
            viewBinding.lifeTimeTotal.text = formatter.format(lifetimeTotal)
            viewBinding.lifetimeStartDate.text =
                getString(R.string.life_time_start_date, lifeTimeStartDate)
        }
    }

    /**
     * Toggles only the four placeholders; the text views beneath them are never hidden, so they
     * keep showing whatever text they last held.
     */
    private fun setSkeletonVisible(visible: Boolean) {
        viewBinding.run {
            schoolYearTotalSkeleton.isVisible = visible
            schoolYearDurationDateSkeleton.isVisible = visible
            lifeTimeTotalSkeleton.isVisible = visible
            lifetimeStartDateSkeleton.isVisible = visible
        }
    }

    /**
     * Clears the skeletons and loading indicator first, so the screen is not left in a loading
     * look behind the dialog, which has only an OK button, no action and cannot be dismissed by
     * tapping outside.
     */
    private fun showErrorDialog(error: ConnectedAccountDetailState.ShowErrorDialog) {
        setSkeletonVisible(false)
        hideLoading()
        showDialog(
            processor = processor,
            action = null,
            binding = error.binding,
            okRes = R.string.ok_button,
            cancelable = false
        )
    }

    /**
     * OK sends DisconnectConfirmClicked with the partner's client id to the processor; cancel
     * sends nothing, and the dialog cannot be cancelled, so one of the two buttons must be chosen.
     */
    private fun showDisconnectDialog() {
        showDialog(
            processor = processor,
            binding = SubmissionError.CustomError(
                getString(R.string.disconnect_account_title),
                getString(R.string.disconnect_account_message, partner.getName())
            ),
            action = ConnectedAccountDetailAction.DisconnectConfirmClicked(clientId = partner.getClientId()),
            okRes = R.string.disconnect,
            cancelRes = R.string.cancel_button,
            cancelAction = null,
            cancelTextColor = CoreR.color.text_dark_secondary_2,
            cancelable = false
        )
    }

    /**
     * Shown on the parent fragment manager under a fixed tag.
     */
    private fun showHowItWorksDialog() {
        HowItWorksDialogFragment.newInstance(partner.getName()).show(parentFragmentManager, "HowItWorksDialogFragment")
    }
}
