/*
 * Turns actions from the digital receipt retailer picker into screen states pushed onto the
 * inherited stateStream. When the view is created it loads retailers from the API, stores the
 * supported ones in the transformer and emits a list update, or else an error dialog that carries
 * OnViewCreated as its retry action. Clicking a retailer records visit flags and analytics, then
 * shows a speed bump if the retailer's account is linked, or else routes by submission type.
 * Submitting from the speed bump uses the same routing. A pending state carried by OnResumed is
 * emitted unchanged.
 */
package com.tornedex.btfe.scan.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.R
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.DigitalReceiptSubmissionType
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.BindableError
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.scan.transformer.DigitalReceiptRetailersTransformer
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.ui.common.UserPreferences
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import com.livefront.debugger.environment.EnvironmentProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Locale
import timber.log.Timber

class DigitalReceiptRetailersProcessor(
    private val analyticsService: AnalyticsService,
    private val applicationSettingsProvider: ApplicationSettingsProvider,
    private val btfeEnvironmentsSwitcher: EnvironmentProvider,
    private val digitalReceiptRetailersTransformer: DigitalReceiptRetailersTransformer,
    private val preferences: UserPreferences,
    private val restService: BoxTopsApiService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<DigitalReceiptRetailersAction>(lifecycle, subscriptions, PublishRelay.create()) {

    override fun handleAction(action: DigitalReceiptRetailersAction) {
        when (action) {
            DigitalReceiptRetailersAction.DialogCancelButtonClicked -> handleDialogCancelButtonClicked()
            DigitalReceiptRetailersAction.OnViewCreated -> handleOnViewCreated()
            is DigitalReceiptRetailersAction.DigitalReceiptOtherClicked -> handleDigitalReceiptOtherClicked(action)
            is DigitalReceiptRetailersAction.DigitalReceiptRetailerClicked -> handleDigitalReceiptRetailerClicked(action)
            is DigitalReceiptRetailersAction.OnResumed -> handleOnResumed(action)
            is DigitalReceiptRetailersAction.SpeedBumpOnViewCreated -> handleSpeedBumpOnViewCreated(action)
            is DigitalReceiptRetailersAction.SubmitDigitalReceiptClicked -> handleSubmitDigitalReceiptClicked(action)
            is DigitalReceiptRetailersAction.UpNavigationClicked -> handleUpNavigationClicked()
        }
    }

    /**
     * Cancelling the dialog and up navigation both emit the same CloseScreen state.
     */
    private fun handleDialogCancelButtonClicked() =
        stateStream.accept(DigitalReceiptRetailersState.CloseScreen)

    private fun handleOnViewCreated() {
        // ShowLoading is emitted right away, before the request starts, so it always comes ahead
        // of the list or error states from that request.
        stateStream.accept(DigitalReceiptRetailersState.ShowLoading)

        // Each response is mapped to a list of states so that one result can emit several states
        // in order; flatMapObservable then pushes them one by one into stateStream.
        restService.getDigitalReceiptsRetailers()
            .map { result ->
                when (result) {
                    is NetworkResponse.Success -> {
                        // Retailers with an unknown submission type are hidden; the rest are sorted by name.
                        digitalReceiptRetailersTransformer.setDigitalReceiptRetailers(
                            result.body.filter {
                                (it.submissionType != DigitalReceiptSubmissionType.UNKNOWN)
                            }.sortedBy { it.name.lowercase(Locale.getDefault()) }
                        )
                        // The unsupported-retailers dialog is checked against the unfiltered body,
                        // while the transformer gets only the filtered list. For example, with
                        // three retailers of which one is UNKNOWN, the adapter gets two, and in QA
                        // the dialog names the third. The dialog is added first, so it is emitted
                        // before UpdateAdapterList.
                        mutableListOf<DigitalReceiptRetailersState>().apply {
                            getUnsupportedRetailersErrorDialog(result.body)?.let { add(it) }
                            add(
                                DigitalReceiptRetailersState.UpdateAdapterList(
                                    digitalReceiptRetailersTransformer.search()
                                )
                            )
                        }
                    }
                    is NetworkResponse.ServiceError,
                    is NetworkResponse.NetworkError,
                    is NetworkResponse.Unauthorized -> {
                        // All three failure responses are handled the same way. Their bindings
                        // come from casting the response to BindableError.
                        listOf(
                            DigitalReceiptRetailersState.ShowErrorDialog(
                                retryAction = DigitalReceiptRetailersAction.OnViewCreated,
                                okId = R.string.try_again,
                                cancelId = R.string.cancel_button,
                                binding = (result as BindableError).toBinding()
                            )
                        )
                    }
                }
            }
            .onErrorReturn { throwable ->
                Timber.d(throwable, "Error occurred trying to get Digital Receipts Retailers.")
                // onErrorReturn catches anything thrown upstream, including exceptions inside the
                // map step, and turns it into the same retryable dialog with the generic
                // UnknownError binding.
                listOf(
                    DigitalReceiptRetailersState.ShowErrorDialog(
                        retryAction = DigitalReceiptRetailersAction.OnViewCreated,
                        okId = R.string.try_again,
                        cancelId = R.string.cancel_button,
                        binding = SubmissionError.UnknownError
                    )
                )
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    private fun handleDigitalReceiptOtherClicked(
        action: DigitalReceiptRetailersAction.DigitalReceiptOtherClicked
    ) {
        // Choosing Other counts as visiting the screen, just as choosing a listed retailer does.
        markDigitalReceiptRetailerAsSeen()

        // Other has no retailer, so email forwarding gets null. Analytics also gets a null id and
        // the fixed name "Other".
        stateStream.accept(DigitalReceiptRetailersState.NavigateToEmailForwardingSubmission(null))

        analyticsService.trackScanDigitalRetailerSelect(
            retailerId = null,
            retailerName = OTHER_RETAILER_NAME,
            attemptID = action.attemptId
        )
    }

    private fun handleDigitalReceiptRetailerClicked(
        action: DigitalReceiptRetailersAction.DigitalReceiptRetailerClicked
    ) {
        markDigitalReceiptRetailerAsSeen()

        val digitalReceiptRetailer = action.digitalReceiptRetailer

        analyticsService.trackScanDigitalRetailerSelect(
            retailerId = digitalReceiptRetailer.id,
            retailerName = digitalReceiptRetailer.name,
            attemptID = action.attemptId
        )

        with(digitalReceiptRetailer) {
            // A null connectedAccount or a null isLinked counts as not linked, so routing goes
            // straight to the submission type.
            if (connectedAccount?.isLinked == true) {
                stateStream.accept(
                    DigitalReceiptRetailersState.ShowDigitalReceiptSpeedBump(
                        this
                    )
                )
            } else {
                acceptSubmissionTypeState(this)
            }
        }
    }

    private fun handleOnResumed(
        action: DigitalReceiptRetailersAction.OnResumed
    ) {
        // If pendingState is null, nothing is emitted.
        action.pendingState?.let(stateStream::accept)
    }

    private fun handleSpeedBumpOnViewCreated(
        action: DigitalReceiptRetailersAction.SpeedBumpOnViewCreated
    ) = analyticsService.trackDigitalReceiptSpeedBumpView(
        partnerName = action.partnerName,
        retailer = action.retailer
    )

    /**
     * The linked-account check is skipped here, so confirming the speed bump always routes by
     * submission type.
     */
    private fun handleSubmitDigitalReceiptClicked(
        action: DigitalReceiptRetailersAction.SubmitDigitalReceiptClicked
    ) = acceptSubmissionTypeState(action.digitalReceiptRetailer)

    private fun handleUpNavigationClicked() =
        stateStream.accept(DigitalReceiptRetailersState.CloseScreen)

    private fun markDigitalReceiptRetailerAsSeen() {
        // Both visit flags are set on every retailer or Other selection, even when they are
        // already true.
        preferences.isHasVisitedDigitalReceiptRetailerScreen = true
        preferences.isHasVisitedDigitalReceiptRetailerScreenSinceSurveyTrigger = true
    }

    /**
     * Maps each submission type to a navigation state. UNKNOWN throws IllegalStateException
     * through error() instead of emitting a state. Retailers loaded by handleOnViewCreated have
     * UNKNOWN filtered out before they reach the transformer.
     */
    private fun acceptSubmissionTypeState(digitalReceiptRetailer: DigitalReceiptRetailer) {
        val newState =
            when (digitalReceiptRetailer.submissionType) {
                DigitalReceiptSubmissionType.NATIVE_FORM ->
                    DigitalReceiptRetailersState.NavigateToNativeFormSubmission(digitalReceiptRetailer)
                DigitalReceiptSubmissionType.KROGER ->
                    DigitalReceiptRetailersState.NavigateToKrogerSubmission(digitalReceiptRetailer)
                DigitalReceiptSubmissionType.EMAIL_FORWARDING ->
                    DigitalReceiptRetailersState.NavigateToEmailForwardingSubmission(digitalReceiptRetailer)
                DigitalReceiptSubmissionType.UNKNOWN ->
                    error("Retailer clicked has Unknown Submission Type")
            }

        stateStream.accept(newState)
    }

    /**
     * In the QA environment, builds an error dialog listing the retailers whose
     * submission type is unknown; otherwise returns null.
     */
    private fun getUnsupportedRetailersErrorDialog(
        digitalReceiptRetailers: List<DigitalReceiptRetailer>
    ): DigitalReceiptRetailersState.ShowErrorDialog? {
        val unsupportedRetailers = digitalReceiptRetailers.filter {
            it.submissionType == DigitalReceiptSubmissionType.UNKNOWN
        }
        // The dialog appears only when both hold: the environment provider reports QA and at least
        // one retailer has an UNKNOWN type. In every other case the result is null and nothing is
        // added.
        return if (
            btfeEnvironmentsSwitcher.provideConfig() == AppEnvironment.QA &&
            unsupportedRetailers.isNotEmpty()
        ) {
            // The dialog has no retry action and no cancel button, only OK.
            DigitalReceiptRetailersState.ShowErrorDialog(
                retryAction = null,
                okId = R.string.ok_button,
                cancelId = null,
                binding = SubmissionError.CustomError(
                    title = "Unknown SubmissionType Error",
                    message = buildString {
                        // With unknown retailers A and B, the message is the header line followed
                        // by "• A" and "• B" on separate lines, with no trailing newline after the
                        // last name.
                        appendLine("Retailer(s) with invalid submission type:")
                        unsupportedRetailers.joinToString(separator = "\n") { "\u2022 ${it.name}" }
                            .also { append(it) }
                    }
                )
            )
        } else {
            null
        }
    }

    companion object {
        /**
         * Used only as the analytics retailer name when Other is chosen.
         */
        private const val OTHER_RETAILER_NAME = "Other"
    }
}
