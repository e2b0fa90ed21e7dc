/*
 * Runs the receipt confirmation screen. It reads parcelled ConfirmationArguments from its launch
 * intent and sends a ViewCreated action into actionStream in onCreate. It then renders each
 * ConfirmationState that comes back through handleStateChanges. A state either opens another
 * screen, shows the earnings fragment with confetti, or shows a bottom sheet whose button click is
 * turned into a further ConfirmationAction. currentSheet holds the visible sheet: each error sheet
 * dismisses the previous one first, and closing an error sheet without pressing its button
 * finishes the activity. The missing-earnings report goes out through startActivityForResult and
 * comes back as a ReturnedFromMissingEarningsActivity action.
 */
package com.tornedex.btfe.confirmation.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.tornedex.btfe.confirmation.R
import com.tornedex.btfe.confirmation.databinding.ActivityConfirmationBinding
import com.tornedex.btfe.confirmation.di.ConfirmationComponent
import com.tornedex.btfe.confirmation.processor.ConfirmationAction
import com.tornedex.btfe.confirmation.processor.ConfirmationProcessor
import com.tornedex.btfe.confirmation.processor.ConfirmationState
import com.tornedex.btfe.confirmation.ui.base.ConfirmationBaseActivity
import com.tornedex.btfe.confirmation.ui.fragment.ConfirmationEarningsFragment
import com.tornedex.btfe.extensions.requirecontext.openUrl
import com.tornedex.btfe.models.ReceiptEarningsReport
import com.tornedex.btfe.navigation.intent.ChangeSchoolNavigator
import com.tornedex.btfe.navigation.intent.ConfirmationNavigator.ConfirmationArguments
import com.tornedex.btfe.navigation.intent.DigitalReceiptNavigation
import com.tornedex.btfe.navigation.intent.EarningsNavigator
import com.tornedex.btfe.navigation.intent.ReportMissingEarningsNavigation
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.ui.common.BottomSheetFragment
import com.tornedex.btfe.ui.common.BottomSheetFragment.DialogContent
import com.tornedex.btfe.ui.common.BottomSheetFragment.DialogEvent
import com.tornedex.btfe.ui.common.SnackBarState
import com.tornedex.btfe.ui.confetti.ConfettiDrawer2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo

class ConfirmationActivity : ConfirmationBaseActivity<Any, ActivityConfirmationBinding>(), ConfirmationFragmentParent {
    /**
     * Read from args on every access, so the first read triggers the lazy intent parse.
     */
    override val scanSessionId: String
        get() = args.scanSessionId
    override val containerId = R.id.fragmentContainer
    /**
     * Parsed once, on first use. API 33 and above use the typed getParcelableExtra overload; older
     * versions use the generic one. checkNotNull throws IllegalStateException when the extra is
     * absent, so a bad launch intent crashes at the first read of args in onCreate instead of
     * running with null fields.
     */
    private val argsLazy by lazy {
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(CONFIRMATION_KEY_ARGS, ConfirmationArguments::class.java)
        } else {
            intent.getParcelableExtra<ConfirmationArguments>(CONFIRMATION_KEY_ARGS)
        }
        checkNotNull(args) { "Missing arguments. Did you use ConfirmationActivity.getIntent?" }
    }
    /**
     * Assigned in onCreate before ViewCreated is sent, so any state produced in response to that
     * action can already reach the renderer in showReceiptEarnings.
     */
    private lateinit var particleRenderer: ConfettiDrawer2
    /**
     * Null means no sheet is tracked. showMissingEarningsSuccess refuses to open while this is
     * set; the error sheets overwrite it after dismissing the old one.
     */
    private var currentSheet: BottomSheetFragment? = null

    private val args: ConfirmationArguments get() = argsLazy

    override fun inflateViewBinding(): ActivityConfirmationBinding =
        ActivityConfirmationBinding.inflate(layoutInflater)

    override fun handleStateChanges(value: Any) {
        // The base class is typed on Any, so a value that is not a ConfirmationState fails here
        // with ClassCastException.
        val state = value as ConfirmationState
        handleState(state)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the missing-earnings request is handled. Nothing is sent unless the result is
        // RESULT_OK and the intent carries an "updatedEarningsReport" parcelable. A cancel, a null
        // intent or a missing extra is silently ignored.
        if (requestCode == MISSING_EARNINGS_REQ_CODE) {
            val updatedReport = if (data != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("updatedEarningsReport", ReceiptEarningsReport::class.java)
                } else {
                    data.getParcelableExtra<ReceiptEarningsReport>("updatedEarningsReport")
                }
            } else {
                null
            }
            if (resultCode == Activity.RESULT_OK && updatedReport != null) {
                actionStream.accept(ConfirmationAction.ReturnedFromMissingEarningsActivity(updatedReport))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the window to fill the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val report = args.report
        val code = args.code
        particleRenderer = ConfettiDrawer2(viewBinding.particleView)
        actionStream.accept(
            ConfirmationAction.ViewCreated(report, code, scanSessionId)
        )
        // The callback is enabled, so it always consumes back. If the container holds a
        // ConfirmationEarningsFragment, that fragment decides what back does; with any other
        // fragment, or none, back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (navigationManager.containerFragment as? ConfirmationEarningsFragment)?.onBackPressed()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the close icon set in setToolbar. It is routed through the
            // dispatcher so it follows the same path as system back.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun setToolbar(toolbar: Toolbar) {
        // Shows the home button with a close icon and a content description in place of the
        // default up arrow.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(com.tornedex.btfe.R.drawable.ic_close)
        supportActionBar?.setHomeActionContentDescription(R.string.close_button)
    }

    private fun handleState(state: ConfirmationState) {
        // Each state maps to exactly one screen reaction. ShowReceiptEarnings deliberately does
        // nothing here, because the earnings screen is driven by EarningsReported instead.
        when (state) {
            is ConfirmationState.EarningsReported -> showReceiptEarnings(state.report)
            is ConfirmationState.FinishFlow -> finishWithResult(state.scanSuccessful)
            is ConfirmationState.NavigateToMyEarnings -> navigateToMyEarnings()
            is ConfirmationState.NavigateToScan -> navigateToScan(state)
            is ConfirmationState.AskForMissingEarnings -> navigateToMissingEarnings(state)
            is ConfirmationState.OpenBrowserToContactSupportURL -> openUrl(
                state.contactUsUrl
            )
            // The branches without "is" match singleton states by equality rather than by type.
            ConfirmationState.OpenBrowserToProgramRulesURL -> openUrl(
                getString(R.string.program_rules_url)
            )
            ConfirmationState.ShowChangeSchoolsScreen -> navigateToChangeSchools()
            is ConfirmationState.MissingEarningsSuccessfullyReported -> showMissingEarningsSuccess()
            is ConfirmationState.ShowReceiptEarnings -> {}
            is ConfirmationState.ShowErrorAlreadyRedeemedBottomSheet -> showAlreadyRedeemedSheet(state)
            ConfirmationState.ShowErrorDuplicateReceiptBottomSheet -> showDuplicateReceiptSheet()
            ConfirmationState.ShowErrorExpiredReceiptBottomSheet -> showExpiredReceiptSheet()
            is ConfirmationState.ShowErrorMissingInformationBottomSheet -> showMissingInformationSheet(state)
            is ConfirmationState.ShowErrorNoEarningsBottomSheet -> showNoEarningsSheet(state)
            is ConfirmationState.ShowErrorSchoolIneligibleBottomSheet -> showSchoolIneligibleSheet(state)
            is ConfirmationState.ShowErrorServerBottomSheet -> showServerErrorSheet(state)
        }
    }

    private fun finishWithResult(scanSuccessful: Boolean) {
        // When the scan failed, no result is set, so the caller receives Activity's default
        // RESULT_CANCELED.
        if (scanSuccessful) {
            // Result code 2 tells the caller that the scan succeeded
            setResult(2)
        }
        finish()
    }

    private fun showReceiptEarnings(report: ReceiptEarningsReport) {
        // The confetti is built for the report's celebration animation.
        particleRenderer.start(viewBinding.particleView.createConfetti(report.earningsAnimation).toMutableList())
        // The fragment gets this activity's processor directly. The cast throws if the base class
        // supplies any other processor type. The tag "receiptEarningsReport" identifies the
        // fragment in the container.
        val target = ConfirmationEarningsFragment.newInstance(report)
        target.processor = processor as ConfirmationProcessor
        navigationManager.replaceFragment(target, "receiptEarningsReport")
    }

    private fun navigateToMyEarnings() {
        // This activity stays open underneath the earnings screen.
        startActivity(EarningsNavigator.createMyEarningsIntent(null))
    }

    private fun navigateToScan(state: ConfirmationState.NavigateToScan) {
        startActivity(
            DigitalReceiptNavigation.createScanIntent(state.scanSessionId).apply {
                // Assigning flags replaces any flags the navigator set. FORWARD_RESULT makes the
                // scan screen's result go to whoever started this activity, and the finish below
                // removes this screen from the chain.
                flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            }
        )
        finish()
    }

    private fun navigateToMissingEarnings(state: ConfirmationState.AskForMissingEarnings) {
        // The result comes back to onActivityResult under MISSING_EARNINGS_REQ_CODE and is only
        // forwarded on RESULT_OK.
        startActivityForResult(
            ReportMissingEarningsNavigation.createIntent(
                state.report,
                state.missedEarningsIds,
                false,
                false,
            ),
            MISSING_EARNINGS_REQ_CODE
        )
    }

    private fun navigateToChangeSchools() {
        // finish only schedules the close, so the startActivity call below still launches from
        // this activity.
        finish()
        startActivity(ChangeSchoolNavigator.createChangeSchoolIntent())
    }

    private fun showMissingEarningsSuccess() {
        // Unlike the error sheets, this one never replaces a visible sheet; a second success state
        // is dropped while one is showing.
        if (currentSheet != null) return

        // Closing this sheet only frees the slot; the activity stays open, unlike the error
        // sheets.
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                getString(com.tornedex.btfe.R.string.report_missing_earnings_confirmation_title),
                getString(com.tornedex.btfe.R.string.report_missing_earnings_confirmation_description),
                com.tornedex.btfe.R.drawable.ic_missed_earnings_confirmation,
            )
        ).also { sheet ->
            sheet
                .observeActions()
                .filter(SheetSuccessFilter)
                .cast(DialogEvent.DialogDismissed::class.java)
                .subscribe { currentSheet = null }
                .addTo(subscriptions)

            // Both this and the error sheets are shown through supportFragmentManager, each under
            // its own tag.
            sheet.show(supportFragmentManager, "success_bottom_sheet")
        }
    }

    /**
     * The button sends VisitMyEarningsButtonTouched. If the report or its retailer is null, the
     * literal "{retailerName}" fills the message argument.
     */
    private fun showAlreadyRedeemedSheet(state: ConfirmationState.ShowErrorAlreadyRedeemedBottomSheet) {
        dismissCurrentSheet()
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.conf_error_already_redeemed_headline),
                message = getString(
                    R.string.conf_error_already_redeemed_body,
                    state.report?.retailer?.name ?: "{retailerName}"
                ),
                imageResId = R.drawable.ic_confirmation_already_redeemed,
                cancellable = true,
                buttonState =
                SnackBarState.Normal(resources.getString(R.string.conf_error_already_redeemed_button)),
            )
        ).also { sheet ->
            observeSheetResult(
                sheet,
                ConfirmationAction.VisitMyEarningsButtonTouched,
            )

            // From here on, closing the sheet without the button finishes the activity through
            // observeSheetResult.
            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    private fun showDuplicateReceiptSheet() {
        // The button sends ContactSupportButtonTouched; any other sheet event finishes the
        // activity.
        dismissCurrentSheet()
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.conf_error_duplicate_headline),
                message = getString(R.string.conf_error_duplicate_body1),
                imageResId = R.drawable.ic_duplicate_receipt,
                cancellable = true,
                buttonState =
                SnackBarState.Normal(resources.getString(R.string.conf_error_report_error_button)),
            )
        ).also { sheet ->
            observeSheetResult(
                sheet,
                ConfirmationAction.ContactSupportButtonTouched,
            )

            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    private fun showExpiredReceiptSheet() {
        // The button sends ProgramRulesButtonTouched, which the processor can answer with
        // OpenBrowserToProgramRulesURL.
        dismissCurrentSheet()
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.conf_error_expired_headline),
                message = getString(R.string.conf_error_expired_body1),
                imageResId = R.drawable.ic_expired_receipt,
                cancellable = true,
                buttonState =
                SnackBarState.Normal(resources.getString(R.string.conf_program_rules)),
            )
        ).also { sheet ->
            observeSheetResult(
                sheet,
                ConfirmationAction.ProgramRulesButtonTouched,
            )

            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    private fun showMissingInformationSheet(
        state: ConfirmationState.ShowErrorMissingInformationBottomSheet
    ) {
        dismissCurrentSheet()
        // Only a missing PURCHASE_DATE adds the bold date paragraph and the lower body. Any other
        // combination of missing data shows just the upper body as plain text.
        val message = if (state.missingDataList.contains(ReceiptConfirmationStatus.MissingReceiptData.PURCHASE_DATE)) {
            SpannableStringBuilder()
                .append(getString(R.string.scan_data_missing_upper_body) + "\n\n")
                .append(SpannableString(getString(R.string.scan_data_missing_date) + "\n\n")
                    .apply {
                        // The bold span covers the whole appended string, including its two
                        // trailing newlines, because it runs from 0 to this.length.
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            this.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                .append(getString(R.string.scan_data_missing_lower_body))
        } else {
            getString(R.string.scan_data_missing_upper_body)
        }

        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.scan_data_missing_header),
                message = message,
                imageResId = com.tornedex.btfe.R.drawable.ic_incomplete_receipt,
                cancellable = true,
                buttonState =
                SnackBarState.Normal(resources.getString(R.string.scan_data_missing_scan_button)),
            )
        ).also { sheet ->
            val scanSessionId = this.scanSessionId
            // The scan session id is captured when the sheet is built and sent with the rescan
            // action.
            observeSheetResult(
                sheet,
                ConfirmationAction.ScanReceiptAgainButtonTouched(scanSessionId),
            )

            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    private fun showNoEarningsSheet(state: ConfirmationState.ShowErrorNoEarningsBottomSheet) {
        dismissCurrentSheet()
        // Without a report the sheet cannot be cancelled and shows no button. The button action
        // still carries state.report, which is null in that case.
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.conf_error_no_earnings_headline),
                message = getString(R.string.conf_error_no_earnings_body1),
                imageResId = com.tornedex.btfe.R.drawable.ic_incomplete_receipt,
                cancellable = state.report != null,
                buttonState = if (state.report != null) {
                    // For example, a non-null report gives a cancellable sheet with a
                    // report-missing button.
                    SnackBarState.Normal(resources.getString(R.string.conf_report_missing_button))
                } else {
                    SnackBarState.Hidden
                },
            )
        ).also { sheet ->
            observeSheetResult(
                sheet,
                ConfirmationAction.ReportMissingEarningsButtonTouched(
                    state.report,
                    scanSessionId
                )
            )

            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    private fun showSchoolIneligibleSheet(
        state: ConfirmationState.ShowErrorSchoolIneligibleBottomSheet,
    ) {
        dismissCurrentSheet()
        // A null school name falls back to a localized placeholder, so the body string always gets
        // an argument.
        val schoolName = state.schoolName
            ?: getString(R.string.conf_error_school_ineligible_name_placeholder)
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.conf_error_school_ineligible_headline),
                message = getString(R.string.conf_error_school_ineligible_body1, schoolName),
                imageResId = R.drawable.ic_ineligible_school,
                cancellable = true,
                buttonState =
                SnackBarState.Normal(resources.getString(R.string.update_school)),
            )
        ).also { sheet ->
            observeSheetResult(
                sheet,
                ConfirmationAction.UpdateSchoolButtonTouched,
            )

            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    private fun showServerErrorSheet(state: ConfirmationState.ShowErrorServerBottomSheet) {
        dismissCurrentSheet()
        // This sheet has no button state and leaves cancellable at its default. Only its dismissed
        // event matters: the activity finishes, with no action sent.
        currentSheet = BottomSheetFragment.newInstance(
            DialogContent(
                title = getString(R.string.conf_error_server_code_headline, state.errorCode),
                message = getString(R.string.conf_error_server_body1),
                imageResId = com.tornedex.btfe.R.drawable.ic_server_error,
            )
        ).also { sheet ->
            sheet
                .observeActions()
                .filter(ServerSheetSuccessFilter)
                .cast(DialogEvent.DialogDismissed::class.java)
                .subscribe { onSheetDismissed() }
                .addTo(subscriptions)

            // All error sheets share the "confirmation_error_sheet" tag.
            sheet.show(supportFragmentManager, "confirmation_error_sheet")
        }
    }

    /**
     * Clears the container and window backgrounds to transparent before the new sheet appears.
     * currentSheet is not nulled here, because every caller assigns the new sheet right after.
     */
    private fun dismissCurrentSheet() {
        viewBinding.fragmentContainer.setBackgroundColor(getColor(com.tornedex.btfe.R.color.transparent))
        window.setBackgroundDrawableResource(com.tornedex.btfe.R.color.transparent)
        currentSheet?.dismiss()
    }

    // Forwards the given action when the sheet's button is clicked; any other event closes the screen
    private fun observeSheetResult(
        errorSheet: BottomSheetFragment,
        actionToDispatch: ConfirmationAction,
    ) {
        // flatMap turns a ButtonClicked event into the action and any other event into nothing
        // after running onSheetDismissed. The resulting stream is subscribed straight into
        // actionStream, and the subscription is kept in subscriptions.
        errorSheet
            .observeActions()
            .flatMap { action ->
                if (action == DialogEvent.ButtonClicked) {
                    Observable.just(actionToDispatch)
                } else {
                    // This is a side effect inside the stream: the activity finishes on the first
                    // event that is not a button click.
                    onSheetDismissed()
                    Observable.empty()
                }
            }
            .subscribe(actionStream)
            .addTo(subscriptions)
    }

    private fun onSheetDismissed() {
        // The slot is cleared before finish so a later success sheet is not blocked.
        currentSheet = null
        finish()
    }

    override fun injectComponent(confirmationComponent: ConfirmationComponent) {
        // The DI hook called by the base class; it injects dependencies such as the processor into
        // this activity.
        confirmationComponent.injectConfirmation(this)
    }

    private companion object {

        /**
         * Must match the request code passed in navigateToMissingEarnings for onActivityResult to
         * pick up the report.
         */
        val MISSING_EARNINGS_REQ_CODE = 1001

        private object ServerSheetSuccessFilter : Predicate<Any> {
            /**
             * The later cast to DialogDismissed relies on this filter to keep it from throwing.
             */
            override fun test(it: Any) = it is DialogEvent.DialogDismissed
        }

        private object SheetSuccessFilter : Predicate<Any> {
            /**
             * Same test as ServerSheetSuccessFilter, used by the success sheet so that only its
             * dismissal frees currentSheet.
             */
            override fun test(it: Any) = it is DialogEvent.DialogDismissed
        }

        /**
         * The intent extra key that argsLazy reads the ConfirmationArguments from.
         */
        val CONFIRMATION_KEY_ARGS = "confirmation_key_args"

    }

}
