/*
 * Turns connected account detail screen events into screen states pushed onto the inherited
 * stateStream, logging analytics when the screen or a dialog is shown. Creating the view loads
 * partner earnings for the client id, maps each network result to a success or error-dialog state,
 * and turns any stream error into an unknown-error dialog. A feature flag setting can swap a
 * canned response in for the real one after the request returns. A disconnect click only opens a
 * confirmation dialog, and confirming closes the screen with the client id as its result, so no
 * disconnect request is sent here.
 */
package com.tornedex.btfe.account.processor.connectedaccounts

import androidx.lifecycle.Lifecycle
import com.tornedex.btfe.models.PartnerEarningsResponse
import com.tornedex.btfe.models.SubmissionError
import com.tornedex.btfe.network.response.ConnectAccountDetailMock
import com.tornedex.btfe.network.response.NetworkResponse
import com.tornedex.btfe.processor.ActionProcessor
import com.tornedex.btfe.service.analytics.AnalyticsService
import com.tornedex.btfe.service.http.BoxTopsApiService
import com.tornedex.btfe.service.settings.ApplicationSettingsProvider
import com.tornedex.btfe.utility.FeatureFlag
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class ConnectedAccountDetailProcessor(
    private val analyticsService: AnalyticsService,
    private val apiService: BoxTopsApiService,
    private val settingsProvider: ApplicationSettingsProvider,
    lifecycle: Lifecycle,
    subscriptions: CompositeDisposable
) : ActionProcessor<ConnectedAccountDetailAction>(lifecycle, subscriptions, PublishRelay.create()) {

    /**
     * Each action type goes to exactly one handler, and the when covers every subtype of the
     * sealed action class.
     */
    override fun handleAction(action: ConnectedAccountDetailAction) {
        when (action) {
            is ConnectedAccountDetailAction.OnViewCreated -> handleOnViewCreated(action)
            is ConnectedAccountDetailAction.DisconnectButtonClicked -> handleDisconnectButtonClicked(action)
            is ConnectedAccountDetailAction.DisconnectConfirmClicked -> handleDisconnectConfirmClicked(action)
            ConnectedAccountDetailAction.InfoIconClicked -> handleInfoIconClicked()
        }
    }

    private fun handleDisconnectButtonClicked(action: ConnectedAccountDetailAction.DisconnectButtonClicked) {
        analyticsService.trackConnectedAccountDisconnectView(action.partnerName)
        stateStream.accept(ConnectedAccountDetailState.ShowDisconnectAccountDialog)
    }

    private fun handleDisconnectConfirmClicked(action: ConnectedAccountDetailAction.DisconnectConfirmClicked) {
        stateStream.accept(ConnectedAccountDetailState.CloseFragmentWithResult(action.clientId))
    }

    private fun handleInfoIconClicked() {
        stateStream.accept(ConnectedAccountDetailState.ShowHowItWorksDialog)
    }

    private fun handleOnViewCreated(action: ConnectedAccountDetailAction.OnViewCreated) {
        analyticsService.trackConnectedAccountDetailsView(action.partnerName)
        // States go straight into stateStream, and the subscription joins the shared composite, so
        // disposing that composite cancels a pending load.
        apiService.getPartnerEarnings(action.clientId)
            .map(::getResponse)
            .map { response ->
                when (response) {
                    is NetworkResponse.Success -> ConnectedAccountDetailState.ConnectedAccountDetailSuccess(response.body)
                    is NetworkResponse.Unauthorized -> ConnectedAccountDetailState.ShowErrorDialog(response.toBinding())
                    is NetworkResponse.ServiceError -> {
                        // The endpoint and HTTP method reported to analytics are looked up by the
                        // name of the call made above.
                        val api = apiService.getHttpMethodAndEndpoint("getPartnerEarnings")
                        analyticsService.trackServerErrorModalView(api.endpoint, api.httpMethod)
                        ConnectedAccountDetailState.ShowErrorDialog(response.toBinding())
                    }
                    is NetworkResponse.NetworkError -> {
                        analyticsService.trackNetworkErrorModalView()
                        ConnectedAccountDetailState.ShowErrorDialog(SubmissionError.NetworkError)
                    }

                    else -> {
                        analyticsService.trackNetworkErrorModalView()
                        ConnectedAccountDetailState.ShowErrorDialog(SubmissionError.NetworkError)
                    }
                }
            }
            .onErrorReturn {
                Timber.e(it)
                ConnectedAccountDetailState.ShowErrorDialog(SubmissionError.UnknownError)
            }
            .subscribe(stateStream)
            .addTo(subscriptions)
    }

    // A mock response chosen in the feature flag settings replaces the network response
    private fun getResponse(response: NetworkResponse<PartnerEarningsResponse>): NetworkResponse<PartnerEarningsResponse> {
        // The cast assumes this flag's setting is a ConnectAccountDetailMock; anything else
        // throws, and onErrorReturn turns that into an unknown-error dialog.
        return when (val mockResponse = settingsProvider.getSettingForFeatureFlag(FeatureFlag.ConnectedAccountDetailMockResponse) as ConnectAccountDetailMock) {
            ConnectAccountDetailMock.NETWORK_DEFAULT -> {
                response
            }
            else -> {
                // A mock without a partnerEarningsResponse throws here and ends in the same
                // unknown-error dialog.
                mockResponse.partnerEarningsResponse!!
            }
        }
    }
}
