/*
 * Shows the detail of one earning (bonus offer, missed earnings adjustment or receipt) and drives
 * it through the processor: user and lifecycle events go into actionStream, and the states that
 * come back are routed by handleStateChanges to list updates, browser links, dialogs, bottom
 * sheets or navigation. The earning and an optional cached report arrive in an
 * EarningsDetailArguments parcel, which is read in onCreate and written back in
 * onSaveInstanceState under the same key. Results flow back in three ways: the give-credit and
 * speed-bump fragment result listeners, and onActivityResult for request code 1001 from the
 * report-missing-earnings screen. The last of these replaces the cached report, sets reportUpdated
 * and feeds the new report back to the processor. When the processor hands over a newer earning
 * item, it is stored and also published to the parent as a fragment result.
 */
package com.tornedex.btfe.earnings.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.Glide
import com.tornedex.btfe.R
import com.tornedex.btfe.earnings.R as EarningsR
import com.tornedex.btfe.earnings.databinding.FragmentEarningsDetailBinding
import com.tornedex.btfe.earnings.di.EarningsFragmentsComponent
import com.tornedex.btfe.earnings.processor.EarningsDetailAction
import com.tornedex.btfe.earnings.processor.EarningsDetailProcessor
import com.tornedex.btfe.earnings.processor.EarningsDetailState
import com.tornedex.btfe.earnings.ui.base.InjectedFragment
import com.tornedex.btfe.earnings.ui.fragment.ReportMissingEarningsSpeedBumpBottomSheet
import com.tornedex.btfe.earnings.ui.fragment.ReportMissingEarningsSpeedBumpResult
import com.tornedex.btfe.extensions.nullIfBlank
import com.tornedex.btfe.extensions.requirecontext.dismissErrorDialog
import com.tornedex.btfe.extensions.requirecontext.doOnApplyWindowInsets
import com.tornedex.btfe.extensions.requirecontext.isDarkMode
import com.tornedex.btfe.extensions.requirecontext.openBrowser
import com.tornedex.btfe.extensions.requirecontext.setLightStatusBar
import com.tornedex.btfe.extensions.requirecontext.showActionDialog
import com.tornedex.btfe.extensions.requirecontext.showErrorAlertDialog
import com.tornedex.btfe.extensions.throttleClicks
import com.tornedex.btfe.models.Earning
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.navigation.FragmentNavigator
import com.tornedex.btfe.navigation.intent.GiveCreditNavigation
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsNavigation
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.updateItems
import com.tornedex.btfe.ui.earnings.EarningsAdapter
import com.tornedex.btfe.ui.earnings.EarningsDividerDecoration
import com.tornedex.btfe.ui.earnings.EarningsEvent
import com.tornedex.btfe.ui.earnings.EarningsTypeMatcher
import com.jakewharton.rxbinding4.appcompat.navigationClicks

import io.reactivex.rxjava3.kotlin.addTo

import kotlinx.parcelize.Parcelize

class EarningsDetailFragment :
    InjectedFragment<EarningsDetailState, EarningsDetailAction, EarningsDetailProcessor, FragmentEarningsDetailBinding>() {

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter: EarningsAdapter = EarningsAdapter()
    /**
     * Set in onCreate before onViewCreated reads it, and replaced by showEarningsDetail when a
     * state carries a newer item.
     */
    private lateinit var earningsActivity: Earning
    /**
     * Null unless the arguments carried a cached report, a ShowEarningsDetail state supplied one,
     * or the report-missing-earnings screen returned one.
     */
    private var report: ReceiptEarningsReport? = null
    /**
     * Becomes true only after a RESULT_OK with a report for request 1001. It is not written to the
     * saved state, so it reads false again after the fragment is recreated.
     */
    private var reportUpdated: Boolean = false
    /**
     * Non-null while the confirmation sheet is open. It blocks a second sheet and is cleared when
     * that sheet reports DialogDismissed.
     */
    private var successSheet: BottomSheetFragment? = null
    /**
     * Holds a NavigateToGiveCredit state that arrived before the fragment was STARTED, until
     * onResume hands it back.
     */
    private var pendingState: EarningsDetailState? = null
    /**
     * Set only in setupToolbar, and only for Receipt earnings; for other kinds it stays false. It
     * is forwarded to the report-missing-earnings intent.
     */
    private var isDigital: Boolean = false

    /**
     * Keeps the last speed-bump sheet shown so a later speed-bump state can dismiss it before
     * showing a new one.
     */
    private var speedBumpSheet: ReportMissingEarningsSpeedBumpBottomSheet? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupInsetHandling()
        registerGiveCreditResultListener()
        registerSpeedBumpResultListener()
        // Sent on every view creation with the current earning, flag and report, so the processor
        // can rebuild the list after the view is recreated. The result listeners above are
        // registered first.
        actionStream.accept(EarningsDetailAction.ViewWillAppear(earningsActivity, reportUpdated, report))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when neither the saved state nor the fragment arguments
        // contain the parcel.
        val arguments = parseArguments(savedInstanceState)
        report = arguments.cachedReport
        earningsActivity = arguments.earningsActivity
    }

    override fun onResume() {
        super.onResume()
        // Normally carries null. After a deferred give-credit navigation it carries that state, so
        // the processor can act on it now that the fragment is started.
        actionStream.accept(EarningsDetailAction.OnResume(pendingState))
        // Cleared so the same navigation is not replayed on the next resume.
        pendingState = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current earning and report, which may have been replaced since creation,
        // under the key that newInstance and parseArguments use.
        outState.putParcelable(
            "earnings_detail_key_args",
            EarningsDetailArguments(earningsActivity, report)
        )
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view. Detaching it here keeps the
        // destroyed RecyclerView from being held through the adapter.
        viewBinding.earningsDetailRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onBindView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEarningsDetailBinding.inflate(layoutInflater, container, false)

    override fun resolveDependencies(fc: EarningsFragmentsComponent) {
        fc.injectEarningsDetailFragment(this)
    }

    // Saved state wins over the original fragment arguments
    private fun parseArguments(savedInstanceState: Bundle?): EarningsDetailArguments =
        savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the class-typed overload is used; older releases use the reified
                // single-argument form.
                bundle.getParcelable("earnings_detail_key_args", EarningsDetailArguments::class.java)
            } else {
                bundle.getParcelable<EarningsDetailArguments>("earnings_detail_key_args")
            }
        } ?: arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("earnings_detail_key_args", EarningsDetailArguments::class.java)
            } else {
                bundle.getParcelable<EarningsDetailArguments>("earnings_detail_key_args")
            }
        } ?: throw IllegalStateException("Missing arguments. Did you use EarningsDetailFragment.getInstance?")

    private fun setupToolbar() {
        // Light status bar content is requested only when the app is not in dark mode.
        activity?.setLightStatusBar(!requireContext().isDarkMode())
        // Disposed with subscriptions, together with the adapter event stream.
        viewBinding.earningsDetailToolbar.navigationClicks().subscribe {
            navigationManager.navigateBack()
        }.addTo(subscriptions)

        // The casts are explicit because earningsActivity is a mutable property, which prevents
        // smart casts. Only the Receipt branch yields a logo URL, and nullIfBlank turns a blank
        // logo into null, which hides the icon.
        val retailerIconUrl = when (earningsActivity) {
            is Earning.BonusOffer -> {
                viewBinding.retailerIcon.visibility = View.GONE
                viewBinding.title.text = (earningsActivity as Earning.BonusOffer).bonusOfferName
                null
            }
            is Earning.MissedEarningsAdjustment -> {
                viewBinding.retailerIcon.visibility = View.GONE
                viewBinding.title.text = (earningsActivity as Earning.MissedEarningsAdjustment).messageTitle
                null
            }
            is Earning.Receipt -> {
                val receiptEarning = (earningsActivity as Earning.Receipt)
                // Captured once per view creation. If showEarningsDetail later replaces
                // earningsActivity, this value is not recomputed until the view is rebuilt.
                isDigital = receiptEarning.isDigital
                viewBinding.title.text = receiptEarning.retailer.name
                receiptEarning.retailer.logo.nullIfBlank()
            }
        }

        retailerIconUrl?.let {
            // Made visible explicitly because the Receipt branch leaves the icon's visibility
            // untouched.
            viewBinding.retailerIcon.visibility = View.VISIBLE
            Glide.with(this)
                .load(it)
                .circleCrop()
                .into(viewBinding.retailerIcon)
        } ?: run {
            viewBinding.retailerIcon.visibility = View.GONE
        }

        // Runs once per view creation, after the title and icon are set.
        setupAdapter()
    }

    private fun setupInsetHandling() {
        // The top padding takes the system-bar top inset and the bottom padding the system-bar
        // bottom inset; the left and right padding are kept.
        viewBinding.root.doOnApplyWindowInsets { insetView, windowInsets, _, _ ->
            insetView.setPadding(
                insetView.paddingLeft,
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                insetView.paddingRight,
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
        }
    }

    private fun setupAdapter() {
        // A decoration is added to each freshly inflated RecyclerView. The divider drawable is
        // asserted non-null.
        viewBinding.earningsDetailRecyclerView.addItemDecoration(
            EarningsDividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_drawable)!!,
                EarningsTypeMatcher(),
                adapter
            )
        )
        viewBinding.earningsDetailRecyclerView.adapter = adapter
        // Each adapter event becomes a processor action. The lambda reads report and
        // earningsActivity when the event fires, so it sees their latest values. The stream passes
        // through throttleClicks before reaching actionStream.
        adapter.events
            .map {
                when (it) {
                    EarningsEvent.ReportMissingEarningsButtonTouched -> EarningsDetailAction.ReportMissingEarningsTouched(report)
                    EarningsEvent.GiveCreditButtonTouched -> EarningsDetailAction.GiveCreditButtonTouched(earningsActivity)
                    EarningsEvent.ContactSupportButtonTouched -> EarningsDetailAction.ContactSupportButtonTouched
                }
            }
            .throttleClicks()
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun registerGiveCreditResultListener() {
        // A bundle without a GiveCreditResult parcel is ignored; otherwise the current earning and
        // reportUpdated go to the processor with the result.
        setFragmentResultListener("GiveCreditRequest") { _, bundle ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("GiveCreditResult", GiveCreditNavigation.GiveCreditResult::class.java)
            } else {
                bundle.getParcelable<GiveCreditNavigation.GiveCreditResult>("GiveCreditResult")
            })?.let {
                actionStream.accept(EarningsDetailAction.ReturnedFromGiveCredit(earningsActivity, reportUpdated, it))
            }
        }
    }

    private fun registerSpeedBumpResultListener() {
        // If the result carries a report, the report-missing-earnings screen starts with
        // fromConnectedAccount set to true. A result with a null report shows the no-product
        // dialog, and a missing result does nothing.
        setFragmentResultListener("ReportMissingEarningsSpeedBumpBottomSheet.request") { _, bundle ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "ReportMissingEarningsSpeedBumpBottomSheet.result",
                    ReportMissingEarningsSpeedBumpResult::class.java
                )
            } else {
                bundle.getParcelable<ReportMissingEarningsSpeedBumpResult>(
                    "ReportMissingEarningsSpeedBumpBottomSheet.result"
                )
            })?.let {
                it.report?.let { report ->
                    startReportMissingEarnings(
                        report,
                        it.missedEarningsIds,
                        fromConnectedAccount = true,
                        isDigital = isDigital
                    )
                } ?: showNoProductDialog()
            }
        }
    }

    override fun handleStateChanges(state: EarningsDetailState) {
        when (state) {
            is EarningsDetailState.ShowEarningsDetail -> showEarningsDetail(state)
            is EarningsDetailState.OpenBrowserToContactSupportUrl -> openBrowser(state.contactUsUrl)
            is EarningsDetailState.OpenBrowserToProgramRulesUrl -> openBrowser(getString(R.string.common_program_rules_url))
            is EarningsDetailState.NavigateToReportMissingEarnings -> navigateToReportMissingEarnings(state)
            is EarningsDetailState.NavigateToGiveCredit -> navigateToGiveCredit(state)
            is EarningsDetailState.DismissErrorDialog -> dismissErrorDialog()
            is EarningsDetailState.ShowErrorDialog -> showErrorDialog(state)
            is EarningsDetailState.ShowReportMissingEarningsConfirmation -> showConfirmationSheet()
            is EarningsDetailState.ShowReportMissingEarningsSpeedBump -> showSpeedBump(state)
        }
    }

    private fun showEarningsDetail(state: EarningsDetailState.ShowEarningsDetail) {
        // Only non-null values overwrite the cached fields, so a state without them leaves the
        // report and the earning unchanged.
        state.reportToCache?.let { report = it }
        state.earningsItemToCache?.let {
            earningsActivity = it
            // Publishes the newer earning on the parent fragment manager so the screen underneath
            // can refresh its copy.
            setFragmentResult(
                "EarningsDetailFragment.request",
                bundleOf("EarningsDetailFragment.result" to EarningsDetailFragmentResult(it))
            )
        }
        // The whole adapter list is replaced with the list carried by each ShowEarningsDetail
        // state.
        adapter.updateItems(state.adapterList)
    }

    private fun showSpeedBump(state: EarningsDetailState.ShowReportMissingEarningsSpeedBump) {
        // Dismisses any earlier speed-bump sheet so only one is on screen.
        speedBumpSheet?.dismiss()
        with(
            ReportMissingEarningsSpeedBumpBottomSheet.newInstance(
                state.partnerName,
                state.receiptId,
                state.missedEarningsIds,
                state.retailer
            )
        ) {
            // This fragment's manager: the sheet's result listener is registered there.
            show(this@EarningsDetailFragment.parentFragmentManager, "success_bottom_sheet")
            // The tag "success_bottom_sheet" is the same one the confirmation sheet uses.
            speedBumpSheet = this
        }
    }

    private fun showConfirmationSheet() {
        // Returns early while a confirmation sheet is still open; a new one can appear only after
        // DialogDismissed clears the field.
        if (successSheet != null) return
        val factory = BottomSheetFragment.Factory
        successSheet = factory.newInstance(
            BottomSheetFragment.DialogContent(
                title = getString(R.string.report_missing_earnings_confirmation_title),
                message = getString(R.string.report_missing_earnings_confirmation_description),
                imageResId = R.drawable.ic_missed_earnings_confirmation
            )
        ).also { sheet ->
            sheet.observeActions()
                .filter { it is BottomSheetFragment.DialogEvent.DialogDismissed }
                .cast(BottomSheetFragment.DialogEvent.DialogDismissed::class.java)
                .subscribe { successSheet = null }
                .addTo(subscriptions)

            sheet.show(parentFragmentManager, "success_bottom_sheet")
        }
    }

    private fun navigateToGiveCredit(state: EarningsDetailState.NavigateToGiveCredit) {
        // Navigation is deferred until onResume when the fragment is not started yet
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // The whole state is kept so onResume can pass it back to the processor through
            // OnResume.
            pendingState = state
            return
        }
        // The give-credit fragment comes from the parent manager's fragment factory and is added
        // with the slideVerticalNoOp animation.
        navigationManager.addFragment(
            with(GiveCreditNavigation) {
                parentFragmentManager.fragmentFactory.newGiveCreditFragment(state.giveCreditArgs)
            },
            "GiveCreditFragment",
            FragmentNavigator.slideVerticalNoOp
        )
    }

    private fun navigateToReportMissingEarnings(state: EarningsDetailState.NavigateToReportMissingEarnings) {
        // The direct path passes fromConnectedAccount as false; only the speed-bump result passes
        // true.
        startReportMissingEarnings(state.report, state.missedEarningsIds, false, isDigital)
    }

    private fun startReportMissingEarnings(report: ReceiptEarningsReport, missedEarningsIds: ReportMissingEarningsAnalyticsIds, fromConnectedAccount: Boolean, isDigital: Boolean) {
        // Request code 1001 is the one onActivityResult matches to read the updated report.
        startActivityForResult(
            ReportMissingEarningsNavigation.createIntent(
                report = report,
                missedEarningsIds = missedEarningsIds,
                fromConnectedAccount = fromConnectedAccount,
                digital = isDigital
            ),
            1001
        )
    }

    private fun showErrorDialog(state: EarningsDetailState.ShowErrorDialog) {
        // Pressing OK on the error dialog sends OkButtonTouchedOnErrorDialog to the processor.
        showErrorAlertDialog(
            processor,
            EarningsDetailAction.OkButtonTouchedOnErrorDialog,
            state.binding
        )
    }

    private fun showNoProductDialog() {
        // The dialog cannot be cancelled by the user. Its confirm button sends
        // ContactSupportButtonTouched, and its cancel button sends no action because cancelAction
        // is null.
        showActionDialog(
            processor = processor,
            binding = SubmissionError.CustomError(
                getString(EarningsR.string.report_missing_earnings_no_product_found_dialog_title),
                getString(EarningsR.string.report_missing_earnings_no_product_found_dialog_message)
            ),
            action = EarningsDetailAction.ContactSupportButtonTouched,
            okRes = EarningsR.string.report_missing_earnings_no_product_found_dialog_contact_customer_support_button,
            cancelRes = EarningsR.string.report_missing_earnings_no_product_found_dialog_cancel_button,
            cancelAction = null,
            cancelTextColor = R.color.text_dark_secondary_2,
            cancelable = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here.
        if (requestCode == 1001) {
            val updatedReport = data?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("updatedEarningsReport", ReceiptEarningsReport::class.java)
                } else {
                    it.getParcelableExtra<ReceiptEarningsReport>("updatedEarningsReport")
                }
            }
            // A cancelled result or a missing extra leaves the report, the flag and the processor
            // untouched.
            if (resultCode == Activity.RESULT_OK && updatedReport != null) {
                report = updatedReport
                // Stays true for the rest of this fragment instance and is passed along with later
                // ViewWillAppear and give-credit actions.
                reportUpdated = true
                actionStream.accept(EarningsDetailAction.ReturnedFromMissingEarnings(earningsActivity, updatedReport))
            }
        }
    }

    /**
     * The same parcel serves as the creation arguments and the saved state. cachedReport defaults
     * to null because newInstance supplies only the earning.
     */
    @Parcelize
    data class EarningsDetailArguments(
        val earningsActivity: Earning,
        val cachedReport: ReceiptEarningsReport? = null
    ): Parcelable

    /**
     * Sent to the parent under "EarningsDetailFragment.result" whenever a state replaces the
     * earning.
     */
    @Parcelize
    data class EarningsDetailFragmentResult(val updatedEarningsActivityItem: Earning): Parcelable

    companion object {
        fun newInstance(earningsActivity: Earning): EarningsDetailFragment = EarningsDetailFragment().apply {
            // The parcel starts without a cached report, so report stays null until a state or an
            // activity result provides one.
            arguments = bundleOf("earnings_detail_key_args" to EarningsDetailArguments(earningsActivity))
        }
    }
}
