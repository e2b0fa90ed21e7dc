/*
 * Turns confirmation-screen actions into ConfirmationState values pushed on the stateStream
 * inherited from ActionProcessor. handleAction sends each action to one handler, and most handlers
 * record an analytics event before emitting their state. The view-created path sorts the receipt's
 * confirmation result into either a specific error sheet or an earnings report. The handlers keep
 * no mutable state of their own and only read the injected services. Scan session IDs pass through
 * unchanged, except that scanning another receipt starts a new one.
 */
package com.tornedex.btfe.confirmation.processor

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.confirmation.R
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ContactSupportButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.DoneButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.EarningsViewCreated
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ProgramRulesButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ReportMissingEarningsButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ReturnedFromMissingEarningsActivity
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ScanAnotherReceiptButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ScanReceiptAgainButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.UpdateSchoolButtonTouched
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.ViewCreated
import com.tornedex.btfe.confirmation.processor.ConfirmationAction.VisitMyEarningsButtonTouched
import com.tornedex.btfe.models.CorrectionStatus
import com.tornedex.btfe.models.EarningsReport
import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.network.env.EnvironmentUrls
import com.tornedex.btfe.network.response.ReceiptConfirmationStatus
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.MissedEarningsSource
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.transformer.EarningsItemMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.UUID

/**
 * The lifecycle and subscriptions parameters are not kept here; they are passed straight to the
 * ActionProcessor base.
 */
class ConfirmationProcessor(
    private val earningsTransformer: EarningsItemMapper,
    private val repository: RepositoryService,
    private val resources: Resources,
    private val analyticsService: AnalyticsService,
    private val environmentUrls: EnvironmentUrls,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ConfirmationAction>(
    lifecycle,
    subscriptions
) {

    /**
     * Each action type maps to exactly one branch. Program rules, update school and done are
     * answered inline with a single state and no analytics.
     */
    override fun handleAction(action: ConfirmationAction) {
        when (action) {
            is ViewCreated -> viewWillAppear(action)
            is EarningsViewCreated -> handleEarningsViewCreated(action)
            is ReturnedFromMissingEarningsActivity -> handleReturnFromMissingEarnings(action)
            is ContactSupportButtonTouched -> handleContactSupportButtonTouched()
            is ProgramRulesButtonTouched -> stateStream.accept(ConfirmationState.OpenBrowserToProgramRulesURL)
            is ReportMissingEarningsButtonTouched -> handleReportMissingEarningsTouched(action)
            is ScanAnotherReceiptButtonTouched -> handleScanAnotherReceiptButtonTouched()
            is ScanReceiptAgainButtonTouched -> handleScanReceiptAgainButtonTouched(action)
            is VisitMyEarningsButtonTouched -> handleVisitMyEarningsButtonTouched()
            is UpdateSchoolButtonTouched -> stateStream.accept(ConfirmationState.ShowChangeSchoolsScreen)
            is DoneButtonTouched -> stateStream.accept(ConfirmationState.FinishFlow(action.scanSuccessful))
        }
    }

    /**
     * Analytics is recorded before the browser state is emitted, so the event is logged even if
     * the view leaves right away.
     */
    private fun handleContactSupportButtonTouched() {
        analyticsService.trackContactSupport()
        stateStream.accept(
            ConfirmationState.OpenBrowserToContactSupportURL(
                resources.getString(environmentUrls.contactSupportUrl())
            )
        )
    }

    /**
     * Builds the earnings list with false as the second argument, where
     * handleReturnFromMissingEarnings passes true for the updated report.
     */
    private fun handleEarningsViewCreated(action: EarningsViewCreated) {
        stateStream.accept(
            ConfirmationState.ShowReceiptEarnings(
                earningsTransformer.buildReportItems(action.report, false)
            )
        )
    }

    private fun handleReportMissingEarningsTouched(action: ReportMissingEarningsButtonTouched) {
        // With a null report nothing happens: no analytics and no navigation.
        action.report?.let { report ->
            val missedEarningsSource = when (report.confirmationStatus.reasonCode) {
                // Only these two reason codes count as no earnings found; every other code,
                // including UNKNOWN, is attributed to the receipt confirmation screen.
                ReceiptConfirmationStatus.ReasonCode.NO_ELIGIBLE_PURCHASES_FOUND,
                ReceiptConfirmationStatus.ReasonCode.NO_VALID_BONUSES ->
                    MissedEarningsSource.NoEarningsFound
                else ->
                    MissedEarningsSource.ReceiptConfirmation
            }
            // A new reportSessionId is made on each tap, so repeated taps become separate report
            // sessions. The same object goes to analytics and to the state, so later events can
            // carry matching IDs.
            val reportAnalyticsIds = ReportMissingEarningsAnalyticsIds(
                scanSessionId = action.scanSessionId,
                reportSessionId = UUID.randomUUID().toString(),
                gmiReceiptId = report.receiptId,
                blinkReceiptId = report.blinkReceiptId
            )
            // The report's retailer is copied field by field into a Retailer2, which is the form
            // trackReportMissingEarnings takes.
            analyticsService.trackReportMissingEarnings(
                retailer = report.retailer.let { Retailer2(it.id, it.name, it.logoUrl, it.activeBonusOfferCount) },
                reportSource = missedEarningsSource,
                confirmationStatus = report.confirmationStatus,
                missedEarningsIds = reportAnalyticsIds
            )
            stateStream.accept(
                ConfirmationState.AskForMissingEarnings(
                    report,
                    reportAnalyticsIds
                )
            )
        }
    }

    /**
     * Two states are emitted in order: first the rebuilt earnings list from the updated report,
     * then the success notice.
     */
    private fun handleReturnFromMissingEarnings(action: ReturnedFromMissingEarningsActivity) {
        stateStream.accept(ConfirmationState.ShowReceiptEarnings(
            earningsTransformer.buildReportItems(action.updatedReport,true)
        ))
        stateStream.accept(ConfirmationState.MissingEarningsSuccessfullyReported)
    }

    private fun handleScanAnotherReceiptButtonTouched() {
        // A fresh ID starts a new scan session, and the same value is used for both the analytics
        // event and the navigation so the two match.
        val newSessionId = UUID.randomUUID().toString()
        analyticsService.trackScanAnotherReceipt(scanSessionId = newSessionId)
        stateStream.accept(ConfirmationState.NavigateToScan(newSessionId))
    }

    /**
     * Rescanning keeps the current session ID, unlike scanning another receipt.
     */
    private fun handleScanReceiptAgainButtonTouched(action: ScanReceiptAgainButtonTouched) {
        analyticsService.trackScanReceiptAgain(action.scanSessionId)
        stateStream.accept(ConfirmationState.NavigateToScan(action.scanSessionId))
    }

    private fun handleVisitMyEarningsButtonTouched() {
        stateStream.accept(ConfirmationState.NavigateToMyEarnings)
    }

    /**
     * Runs when the view is created and chooses between the failure sheets and the earnings report
     * from the report's confirmation status.
     */
    private fun viewWillAppear(action: ViewCreated) {
        val report: EarningsReport? = action.report
        val statusCode: Int? = action.statusCode
        // A missing report or missing status counts as FAILED. For example, a null report gives
        // status FAILED and reason UNKNOWN, and the failure is tracked with null receipt and
        // retailer fields.
        when (val status = report?.confirmationStatus?.status ?: CorrectionStatus.FAILED) {
            CorrectionStatus.FAILED -> {
                // A FAILED report with no reason code falls back to UNKNOWN, which leads to the
                // server-error sheet.
                val reasonCode = report?.confirmationStatus?.reasonCode ?: ReceiptConfirmationStatus.ReasonCode.UNKNOWN
                analyticsService.trackScanFailure(
                    scanSessionId = action.scanSessionId,
                    gmiReceiptId = report?.receiptId,
                    retailerId = report?.retailer?.id,
                    retailerName = report?.retailer?.name,
                    confirmationStatus = status.name,
                    confirmationStatusCode = reasonCode.code,
                    confirmationStatusMessage = report?.confirmationStatus?.message,
                    blinkReceiptId = report?.blinkReceiptId
                )
                // Each reason code picks one error sheet, and the scan failure has already been
                // tracked above.
                when (reasonCode) {
                    ReceiptConfirmationStatus.ReasonCode.RECEIPT_GREATER_THAN_14_DAYS_OLD ->
                        stateStream.accept(ConfirmationState.ShowErrorExpiredReceiptBottomSheet)
                    ReceiptConfirmationStatus.ReasonCode.NO_VALID_BONUSES,
                    ReceiptConfirmationStatus.ReasonCode.NO_ELIGIBLE_PURCHASES_FOUND ->
                        stateStream.accept(ConfirmationState.ShowErrorNoEarningsBottomSheet(report))
                    ReceiptConfirmationStatus.ReasonCode.NO_RECEIPT_DATE ->
                        stateStream.accept(ConfirmationState.ShowErrorMissingInformationBottomSheet(listOf(reasonCode.toMissingData())))
                    ReceiptConfirmationStatus.ReasonCode.DUPLICATE_RECEIPT_DETECTED ->
                        stateStream.accept(ConfirmationState.ShowErrorDuplicateReceiptBottomSheet)
                    ReceiptConfirmationStatus.ReasonCode.SCHOOL_NOT_ELIGIBLE ->
                        stateStream.accept(ConfirmationState.ShowErrorSchoolIneligibleBottomSheet(repository.currentUser?.currentSchool?.name))
                    ReceiptConfirmationStatus.ReasonCode.ALREADY_REDEEMED ->
                        stateStream.accept(ConfirmationState.ShowErrorAlreadyRedeemedBottomSheet(report))
                    ReceiptConfirmationStatus.ReasonCode.UNKNOWN -> {
                        // -1 is treated the same as no status code. For example, 503 is shown as
                        // "503", while null or -1 shows the localized unknown-status text.
                        val statusCodeValue = if (statusCode != null && statusCode != -1) {
                            statusCode.toString()
                        } else {
                            resources.getString(R.string.conf_error_unknown_status)
                        }
                        stateStream.accept(ConfirmationState.ShowErrorServerBottomSheet(statusCodeValue))
                    }
                }
            }
            else -> {
                // A null report always resolves to FAILED above, so this branch always has a
                // report and the let block always runs.
                report?.let {
                    analyticsService.trackScanComplete(
                        scanSessionId = action.scanSessionId,
                        gmiReceiptId = it.receiptId,
                        retailerId = it.retailer.id,
                        retailerName = it.retailer.name,
                        earnings = it.earningsInDollars.toDouble(),
                        confirmationStatus = it.confirmationStatus.status.name,
                        blinkReceiptId = it.blinkReceiptId
                    )
                    // The earnings state is emitted only after scan completion has been tracked.
                    stateStream.accept(ConfirmationState.EarningsReported(it))
                }
            }
        }
    }
}
