/*
 * Turns actions from the retailer email forwarding screen into state values pushed onto
 * stateStream. handleAction sends each action to one private handler. The handlers read the
 * forwarding address from AppEnvironment and the user's email from RepositoryService, and they log
 * an analytics event when the go-to button is clicked. A Kroger submission type selects the
 * Kroger-specific states, a null retailer selects the "other" state, and any other retailer
 * selects the general state.
 */
package com.tornedex.btfe.scan.processor

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.DigitalReceiptRetailer
import com.tornedex.btfe.models.DigitalReceiptSubmissionType
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.repository.RepositoryService
import com.tornedex.btfe.utility.AppEnvironment
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

/**
 * Hands the lifecycle, the shared subscriptions and a new PublishRelay to ActionProcessor.
 */
class RetailerEmailForwardingProcessor(
    private val analyticsService: AnalyticsService,
    private val btfeEnvironments: AppEnvironment,
    private val repositoryService: RepositoryService,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<RetailerEmailForwardingProcessor.RetailerEmailForwardingAction>(
    lifecycle,
    subscriptions,
    PublishRelay.create()
) {

    /**
     * A null retailer is reported to analytics as "Other" and is shown with
     * ShowOtherRetailerState.
     */
    sealed class RetailerEmailForwardingAction {
        data class OnViewCreated(val retailer: DigitalReceiptRetailer?) : RetailerEmailForwardingAction()
        data object BackClicked : RetailerEmailForwardingAction()
        data object CopyClicked : RetailerEmailForwardingAction()
        data class GoToClicked(val attemptId: String, val retailer: DigitalReceiptRetailer?) : RetailerEmailForwardingAction()
        /**
         * The view passes back a state to emit again when it resumes.
         */
        data class OnResumed(val pendingState: RetailerEmailForwardingState?) : RetailerEmailForwardingAction()
    }

    /**
     * Both Int fields come from btfeEnvironments.emailForwardingAddress, and email in
     * PopulateUserInfo comes from the current user.
     */
    sealed class RetailerEmailForwardingState {
        data class PopulateUserInfo(val email: String, val emailForwardingAddress: Int) : RetailerEmailForwardingState()
        data class SaveEmailToClipboard(val email: Int) : RetailerEmailForwardingState()
        data object NavigateToEmail : RetailerEmailForwardingState()
        data object NavigateToKroger : RetailerEmailForwardingState()
        data object NavigateBack : RetailerEmailForwardingState()
        data object ShowRetailerState : RetailerEmailForwardingState()
        data object ShowKrogerRetailerState : RetailerEmailForwardingState()
        data object ShowOtherRetailerState : RetailerEmailForwardingState()
    }

    public override fun handleAction(action: RetailerEmailForwardingAction) {
        // Each of the five action types has exactly one handler.
        when (action) {
            RetailerEmailForwardingAction.BackClicked ->
                handleBackClicked()
            RetailerEmailForwardingAction.CopyClicked ->
                handleCopyClicked()
            is RetailerEmailForwardingAction.GoToClicked ->
                handleGoToClicked(action)
            is RetailerEmailForwardingAction.OnResumed ->
                handleOnResumed(action)
            is RetailerEmailForwardingAction.OnViewCreated ->
                handleOnViewCreated(action)
        }
    }

    private fun handleBackClicked() {
        stateStream.accept(RetailerEmailForwardingState.NavigateBack)
    }

    private fun handleCopyClicked() {
        stateStream.accept(RetailerEmailForwardingState.SaveEmailToClipboard(btfeEnvironments.emailForwardingAddress))
    }

    private fun handleGoToClicked(action: RetailerEmailForwardingAction.GoToClicked) {
        // The analytics event is sent before the navigation state. With no retailer, retailerId is
        // null and the name is "Other".
        analyticsService.trackScanDigitalEmailForward(
            retailerId = action.retailer?.id,
            retailerName = action.retailer?.name ?: "Other",
            attemptID = action.attemptId
        )
        // With a null retailer the safe call yields null, which is not KROGER, so NavigateToEmail
        // is emitted.
        if (action.retailer?.submissionType == DigitalReceiptSubmissionType.KROGER) {
            stateStream.accept(RetailerEmailForwardingState.NavigateToKroger)
        } else {
            stateStream.accept(RetailerEmailForwardingState.NavigateToEmail)
        }
    }

    private fun handleOnResumed(action: RetailerEmailForwardingAction.OnResumed) {
        // A null pending state emits nothing.
        action.pendingState?.let { stateStream.accept(it) }
    }

    private fun handleOnViewCreated(action: RetailerEmailForwardingAction.OnViewCreated) {
        // Each user that currentUserObservable emits becomes a PopulateUserInfo, and the
        // subscription is kept in subscriptions.
        repositoryService.currentUserObservable
            .map { user ->
                RetailerEmailForwardingState.PopulateUserInfo(
                    email = user.email,
                    emailForwardingAddress = btfeEnvironments.emailForwardingAddress
                )
            }.subscribe(stateStream).addTo(subscriptions)
        // Whether this state arrives before or after PopulateUserInfo depends on when
        // currentUserObservable first emits.
        stateStream.accept(
            when {
                // Checking null first lets the next branch read action.retailer.submissionType
                // without a safe call.
                action.retailer == null -> RetailerEmailForwardingState.ShowOtherRetailerState
                action.retailer.submissionType == DigitalReceiptSubmissionType.KROGER -> RetailerEmailForwardingState.ShowKrogerRetailerState
                else -> RetailerEmailForwardingState.ShowRetailerState
            }
        )
    }
}
