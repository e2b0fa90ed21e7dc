/*
 * Handles the missed-earnings speed-bump screen. View creation only records an analytics view
 * event. A report tap emits LoadingFullReceipt and then requests the full receipt from the API. A
 * success response emits FullReceiptLoaded with its body, while service errors, other responses
 * and stream errors emit it with null. The request subscription is added to the
 * CompositeDisposable passed to the constructor.
 */
package com.tornedex.btfe.earnings.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.network.response.ErrorResponse
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class ReportMissedEarningsSpeedBumpProcessor(
  private val analyticsService: AnalyticsService,
  private val apiService: BoxTopsApiService,
  lifecycle: Lifecycle,
  subscriptions: CompositeDisposable
) : ActionProcessor<ReportMissedEarningsSpeedBumpAction>(
  lifecycle,
  subscriptions,
  PublishRelay.create()
) {

  override fun handleAction(action: ReportMissedEarningsSpeedBumpAction) {
    when (action) {
      is ReportMissedEarningsSpeedBumpAction.OnViewCreated -> handleOnViewCreated(action)
      is ReportMissedEarningsSpeedBumpAction.ReportMissingEarningsTouched ->
        handleReportMissedEarningsTouched(action)
    }
  }

  /**
   * partnerName is used here only to tag error analytics, and receiptId selects the receipt to
   * fetch.
   */
  private fun fetchEarningsReport(partnerName: String, receiptId: String) {
    apiService.getFullReceipt(receiptId)
      .subscribe(
        { response ->
          if (response is NetworkResponse.Success) {
            stateStream.accept(ReportMissedEarningsSpeedBumpState.FullReceiptLoaded(response.body))
          } else if (response is NetworkResponse.ServiceError) {
            // Tracking happens only when isHTTPUnprocessableEntity holds and extra is a
            // ReceiptError, using its errorCode. Other service errors are not tracked but still
            // emit null below.
            if (response.isHTTPUnprocessableEntity()) (response.extra as? ErrorResponse.ReceiptError)?.let { error ->
              analyticsService.trackMissingEarningsFullCartError(partnerName, error.errorCode)
            }
            stateStream.accept(ReportMissedEarningsSpeedBumpState.FullReceiptLoaded(null))
          } else {
            stateStream.accept(ReportMissedEarningsSpeedBumpState.FullReceiptLoaded(null))
          }
        },
        {
          // Stream errors are logged and mapped to a null result, so the loading state emitted by
          // the tap is still followed by a loaded state.
          Timber.e(it)
          stateStream.accept(ReportMissedEarningsSpeedBumpState.FullReceiptLoaded(null))
        }
      )
      .addTo(subscriptions)
  }

  private fun handleOnViewCreated(action: ReportMissedEarningsSpeedBumpAction.OnViewCreated) {
    analyticsService.trackMissedEarningsSpeedBumpView(action.partnerName, action.retailer)
  }

  private fun handleReportMissedEarningsTouched(action: ReportMissedEarningsSpeedBumpAction.ReportMissingEarningsTouched) {
    // Loading is accepted before the request is subscribed, so observers see it ahead of any
    // result.
    stateStream.accept(ReportMissedEarningsSpeedBumpState.LoadingFullReceipt)
    fetchEarningsReport(action.partnerName, action.receiptId)
  }
}
