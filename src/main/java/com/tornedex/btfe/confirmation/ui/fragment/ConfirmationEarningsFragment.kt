/*
 * Fragment that shows a retailer's earnings report during confirmation. newInstance puts the
 * report in the arguments, and onViewCreated reads it back. onViewCreated then sets up the
 * toolbar, title bar and list, maps adapter events to ConfirmationAction values on actionStream,
 * and finally sends EarningsViewCreated. The list is filled only when handleStateChanges receives
 * ShowReceiptEarnings, and onBackPressed sends DoneButtonTouched.
 */
package com.tornedex.btfe.confirmation.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.tornedex.btfe.R
import com.tornedex.btfe.confirmation.databinding.FragmentConfEarningsBinding
import com.tornedex.btfe.confirmation.di.FragmentInjector
import com.tornedex.btfe.confirmation.processor.ConfirmationAction
import com.tornedex.btfe.confirmation.processor.ConfirmationProcessor
import com.tornedex.btfe.confirmation.processor.ConfirmationState
import com.tornedex.btfe.confirmation.ui.activity.ConfirmationFragmentParent
import com.tornedex.btfe.confirmation.ui.base.ConfirmationBaseFragment
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.ui.earnings.EarningsAdapter
import com.tornedex.btfe.ui.earnings.EarningsDividerDecoration
import com.tornedex.btfe.ui.earnings.EarningsEvent
import com.tornedex.btfe.ui.earnings.EarningsTypeMatcher
import io.reactivex.rxjava3.kotlin.addTo

class ConfirmationEarningsFragment : ConfirmationBaseFragment<ConfirmationState, ConfirmationAction, ConfirmationProcessor,
        FragmentConfEarningsBinding>() {


    /**
     * No shown code changes it, so DoneButtonTouched always carries scanSuccessful = true.
     */
    private var includeEarnings = true
    /**
     * The same adapter backs the list, feeds the divider decoration and supplies the event stream.
     */
    private val earningsAdapter = EarningsAdapter()

    fun onBackPressed() {
        actionStream.accept(
            ConfirmationAction.DoneButtonTouched(
                scanSuccessful = includeEarnings
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33 (TIRAMISU) and later the typed getParcelable is used, and older versions use
        // the deprecated overload. If the arguments or the report are missing, the method returns
        // here, so no events are wired and EarningsViewCreated is never sent.
        val earningsReport = arguments?.let { argument ->
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                argument.getParcelable(ARG_EARNINGS_REPORT, EarningsReport::class.java)
            } else {
                @Suppress("DEPRECATION")
                argument.getParcelable(ARG_EARNINGS_REPORT)
            }
        } ?: return

        // If the logic in the fragment needs a reference to activity, do a check and cast it accordingly
        val activity =
            activity.let { activity ->
                if (activity is ConfirmationFragmentParent) {
                    activity
                } else {
                    // A null activity also lands here. setToolbar and scanSessionId below both
                    // rely on the host being a ConfirmationFragmentParent.
                    throw IllegalStateException("ConfirmationEarningsFragment has been started with the wrong parent activity, should be ConfirmationParentActivity")
                }
            }

        with(viewBinding) {
            // hand the toolbar to the parent activity
            activity.setToolbar(retailerToolbar)
            setHasOptionsMenu(true)
            confirmationTitleBar.setBarTitle(earningsReport.retailer.name)
            confirmationTitleBar.setImageURL(earningsReport.retailer.logoUrl)
            earningsRecyclerView.apply {
                addItemDecoration(
                    EarningsDividerDecoration(
                        drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_drawable)!!,
                        shouldDrawDividerBetween = EarningsTypeMatcher(),
                        adapterItemHolder = earningsAdapter
                    )
                )
                adapter = earningsAdapter
            }
        }

        earningsAdapter.events
            .filter { NotPlaceholderFilter.instance.test(it) }
            .map {
                when (it) {
                    EarningsEvent.ContactSupportButtonTouched -> {
                        ConfirmationAction.ContactSupportButtonTouched
                    }
                    EarningsEvent.GiveCreditButtonTouched -> {
                        throw IllegalStateException("Unexpected event type $it")
                    }
                    EarningsEvent.ReportMissingEarningsButtonTouched -> {
                        // The report is read from the arguments again at click time. This read has
                        // no early return, so a null report is passed on as is.
                        val report =
                            arguments?.let { argument ->
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                    argument.getParcelable(ARG_EARNINGS_REPORT, EarningsReport::class.java)
                                } else {
                                    @Suppress("DEPRECATION")
                                    argument.getParcelable(ARG_EARNINGS_REPORT)
                                }
                            }
                        ConfirmationAction.ReportMissingEarningsButtonTouched(
                            report = report,
                            scanSessionId = (this@ConfirmationEarningsFragment.activity as ConfirmationFragmentParent).scanSessionId
                        )
                    }
                }
            }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)

        // Sent only after the event subscription exists, so adapter clicks are wired before the
        // processor is told the view is ready.
        actionStream.accept(ConfirmationAction.EarningsViewCreated(earningsReport))
    }

    companion object {
        private const val ARG_EARNINGS_REPORT = "arg_earnings_report"

        /**
         * Stores the report under ARG_EARNINGS_REPORT, the key that both reads in onViewCreated
         * use.
         */
        fun newInstance(report: EarningsReport) =
            ConfirmationEarningsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_EARNINGS_REPORT, report)
                }
            }
    }

    override fun injectFragmentComponent(fc: FragmentInjector) {
        fc.injectFragment(this)
    }

    override fun handleStateChanges(state: ConfirmationState) {
        // Only ShowReceiptEarnings changes this screen, and every other state is ignored.
        when (state) {
            is ConfirmationState.ShowReceiptEarnings -> {
                earningsAdapter.submitList(state.adapterItems)
            }
            else -> return
        }
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?): FragmentConfEarningsBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentConfEarningsBinding.inflate(inflater, container, false)
    }
}
