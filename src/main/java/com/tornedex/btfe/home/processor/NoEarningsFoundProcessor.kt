/*
 * Turns no-earnings screen events into NoEarningsFoundState values pushed onto the inherited
 * stateStream, which the screen observes. Most actions map straight to one navigation or display
 * state. Sweepstakes entry and report-missing-earnings also record analytics first. Sweepstakes
 * entry then emits a loading state and later one result state from the network call. The network
 * subscription is added to the shared CompositeDisposable.
 */
package com.tornedex.btfe.home.processor

import android.app.Activity.RESULT_OK
import androidx.lifecycle.Lifecycle

import com.tornedex.btfe.models.Retailer2
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.request.SweepstakesType
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.analytics.MissedEarningsSource
import com.tornedex.btfe.service.analytics.ReportMissingEarningsAnalyticsIds
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * A new PublishRelay is created for each processor and handed to the base class along with the
 * lifecycle and disposable container.
 */
class NoEarningsFoundProcessor(
    private val analyticsService: AnalyticsService,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<NoEarningsFoundAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * The when covers every subclass of the sealed action type, so adding an action type forces a
     * new branch here.
     */
    override fun handleAction(action: NoEarningsFoundAction) {
        when (action) {
            NoEarningsFoundAction.NbaClicked -> handleNbaClicked()
            is NoEarningsFoundAction.OnCreated -> handleOnCreated(action)
            NoEarningsFoundAction.DismissClicked -> handleDismissClicked()
            is NoEarningsFoundAction.EnterSweepstakesClicked -> handleEnterSweepstakesClicked(action)
            NoEarningsFoundAction.OfficialRulesClicked -> handleOfficialRulesClicked()
            is NoEarningsFoundAction.ReportMissingEarningsClicked -> handleReportMissingEarningsClicked(
                action
            )
            is NoEarningsFoundAction.OnActivityResult -> handleOnActivityResult(action)
        }
    }

    private fun handleNbaClicked() {
        stateStream.accept(NoEarningsFoundState.NavigateToProducts)
    }

    private fun handleOnCreated(action: NoEarningsFoundAction.OnCreated) {
        analyticsService.trackNoEarningsFound(action.scanSessionId)
        stateStream.accept(NoEarningsFoundState.ShowNoEarningsSweepstakesModal)
    }

    private fun handleDismissClicked() {
        stateStream.accept(NoEarningsFoundState.Dismiss)
    }

    /**
     * Emits the loading state right away, so the screen can show progress until exactly one result
     * state arrives from the request below.
     */
    private fun handleEnterSweepstakesClicked(action: NoEarningsFoundAction.EnterSweepstakesClicked) {
        analyticsService.trackNoEarningsFoundSweepstakes(action.scanSessionId)
        stateStream.accept(NoEarningsFoundState.ShowEnterSweepstakesLoading)

        // A ServiceError with code 422 becomes EnterSweepstakesDailyLimitReached; any other code,
        // for example 500, and all network or unauthorized responses collapse into the same
        // generic error dialog.
        restService.enterSweepstakes(SweepstakesType.NO_EARNINGS)
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> NoEarningsFoundState.EnterSweepstakesSuccess
                    is NetworkResponse.ServiceError -> if (response.code == SWEEPSTAKES_LIMIT_REACHED_ERROR_CODE) NoEarningsFoundState.EnterSweepstakesDailyLimitReached
                    else NoEarningsFoundState.ShowErrorDialog(SubmissionError.UnknownError)
                    is NetworkResponse.NetworkError -> NoEarningsFoundState.ShowErrorDialog(
                        SubmissionError.UnknownError
                    )
                    is NetworkResponse.Unauthorized -> NoEarningsFoundState.ShowErrorDialog(
                        SubmissionError.UnknownError
                    )
                }
            }
            .onErrorReturn {
                // Catches errors thrown by the stream itself, not error responses, and turns them
                // into an error dialog so stateStream only ever receives a state and never an
                // error.
                timber.log.Timber.e("Error occurred trying to enter sweepstakes")
                NoEarningsFoundState.ShowErrorDialog(SubmissionError.UnknownError)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleOfficialRulesClicked() {
        stateStream.accept(NoEarningsFoundState.NavigateToOfficialRules)
    }

    private fun handleReportMissingEarningsClicked(action: NoEarningsFoundAction.ReportMissingEarningsClicked) {
        // Analytics and navigation both happen only when a report exists, and both use the same
        // analytics ids object so the tracked event and the next screen share identifiers.
        action.report?.let {
            val reportAnalyticsIds =
                ReportMissingEarningsAnalyticsIds(
                    action.scanSessionId, action.reportSessionId, it.receiptId, it.blinkReceiptId
                )

            // The report's retailer is copied field by field into a Retailer2, the type this
            // analytics call takes.
            analyticsService.trackReportMissingEarnings(
                Retailer2(it.retailer.id, it.retailer.name, it.retailer.logoUrl, it.retailer.activeBonusOfferCount),
                MissedEarningsSource.NoEarningsFound,
                it.confirmationStatus,
                reportAnalyticsIds
            )

            stateStream.accept(NoEarningsFoundState.NavigateToMissedEarnings(it, reportAnalyticsIds))
        }
    }

    private fun handleOnActivityResult(action: NoEarningsFoundAction.OnActivityResult) {
        // 4003 is the request code of the report missing earnings screen
        if (action.requestCode == 4003 && action.resultCode == RESULT_OK) {
            stateStream.accept(NoEarningsFoundState.ShowReportMissingEarningsSuccess)
        }
    }

    companion object {
        /**
         * Only ServiceError responses are compared with this code.
         */
        private const val SWEEPSTAKES_LIMIT_REACHED_ERROR_CODE = 422
    }
}
